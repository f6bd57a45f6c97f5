// Stand-in for OkSocket 1.x (xuuhaoo), com.xuhao.android.libsocket.sdk.connection.AbsReconnectionManager: what a connection does after it drops.
package com.xuhao.android.libsocket.sdk.connection;

public abstract class AbsReconnectionManager {
}
