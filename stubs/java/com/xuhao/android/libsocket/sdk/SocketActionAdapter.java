// Stand-in for OkSocket 1.x (xuuhaoo), com.xuhao.android.libsocket.sdk.SocketActionAdapter: the connection callbacks, each doing nothing unless overridden.
package com.xuhao.android.libsocket.sdk;

import android.content.Context;

import com.xuhao.android.libsocket.sdk.bean.IPulseSendable;
import com.xuhao.android.libsocket.sdk.bean.ISendable;
import com.xuhao.android.libsocket.sdk.bean.OriginalData;

public abstract class SocketActionAdapter {

    public void onSocketConnectionSuccess(Context context, ConnectionInfo info, String action) {
    }

    public void onSocketConnectionFailed(Context context, ConnectionInfo info, String action, Exception e) {
    }

    public void onSocketDisconnection(Context context, ConnectionInfo info, String action, Exception e) {
    }

    public void onSocketReadResponse(Context context, ConnectionInfo info, String action, OriginalData data) {
    }

    public void onSocketWriteResponse(Context context, ConnectionInfo info, String action, ISendable data) {
    }

    /**
     * Never called in this stub, which sends no heartbeats; OkSocket calls it after each pulse
     * sent.
     */
    public void onPulseSend(Context context, ConnectionInfo info, IPulseSendable data) {
    }
}
