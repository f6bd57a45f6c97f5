// Stand-in for OkSocket 1.x (xuuhaoo), com.xuhao.android.libsocket.sdk.connection.NoneReconnect: a dropped connection stays down.
package com.xuhao.android.libsocket.sdk.connection;

public class NoneReconnect extends AbsReconnectionManager {
}
