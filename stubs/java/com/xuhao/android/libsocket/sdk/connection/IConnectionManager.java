// Stand-in for OkSocket 1.x (xuuhaoo), com.xuhao.android.libsocket.sdk.connection.IConnectionManager: one TCP connection.
package com.xuhao.android.libsocket.sdk.connection;

import com.xuhao.android.libsocket.sdk.OkSocketOptions;
import com.xuhao.android.libsocket.sdk.SocketActionAdapter;
import com.xuhao.android.libsocket.sdk.bean.ISendable;

public interface IConnectionManager {
    IConnectionManager option(OkSocketOptions options);

    void connect();

    void disconnect();

    boolean isConnect();

    IConnectionManager send(ISendable sendable);

    IConnectionManager registerReceiver(SocketActionAdapter adapter);

    IConnectionManager unRegisterReceiver(SocketActionAdapter adapter);
}
