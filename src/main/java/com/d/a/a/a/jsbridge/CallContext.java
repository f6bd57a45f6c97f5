/*
 * An empty serializable object passed as the first argument to each dispatched handler.
 */
package com.d.a.a.a.jsbridge;

import java.io.Serializable;

public class CallContext implements Serializable {

    /**
     * 调用上下文
     */
    public CallContext() {
    }

}
