// Stand-in for OkSocket 1.x (xuuhaoo), com.xuhao.android.libsocket.sdk.bean.OriginalData: one message read (its body).
package com.xuhao.android.libsocket.sdk.bean;

import java.io.Serializable;

public final class OriginalData implements Serializable {
    private byte[] bodyBytes;

    public byte[] getBodyBytes() {
        return bodyBytes;
    }

    public void setBodyBytes(byte[] bodyBytes) {
        this.bodyBytes = bodyBytes;
    }
}
