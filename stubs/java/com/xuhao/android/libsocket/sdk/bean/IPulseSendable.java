// Stand-in for OkSocket 1.x (xuuhaoo), com.xuhao.android.libsocket.sdk.bean.IPulseSendable: a heartbeat message.
package com.xuhao.android.libsocket.sdk.bean;

public interface IPulseSendable extends ISendable {
}
