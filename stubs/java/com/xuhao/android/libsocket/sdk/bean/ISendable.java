// Stand-in for OkSocket 1.x (xuuhaoo), com.xuhao.android.libsocket.sdk.bean.ISendable: a message written as the bytes parse() returns.
package com.xuhao.android.libsocket.sdk.bean;

import java.io.Serializable;

public interface ISendable extends Serializable {
    byte[] parse();
}
