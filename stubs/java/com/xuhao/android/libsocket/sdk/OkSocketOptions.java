// Stand-in for OkSocket 1.x (xuuhaoo), com.xuhao.android.libsocket.sdk.OkSocketOptions: the options of a connection.
package com.xuhao.android.libsocket.sdk;

import com.xuhao.android.libsocket.sdk.connection.AbsReconnectionManager;
import com.xuhao.android.libsocket.sdk.connection.NoneReconnect;

public class OkSocketOptions {
    /**
     * Never read in this stub, so drops are not reconnected; OkSocket uses it to reconnect after a
     * drop.
     */
    private AbsReconnectionManager reconnectionManager = new NoneReconnect();
    private int writePackageBytes = 100;
    private int connectTimeoutSecond = 3;

    public int getWritePackageBytes() {
        return writePackageBytes;
    }

    public int getConnectTimeoutSecond() {
        return connectTimeoutSecond;
    }

    public static OkSocketOptions getDefault() {
        return new OkSocketOptions();
    }

    public static class Builder {
        private final OkSocketOptions options = new OkSocketOptions();

        public Builder setReconnectionManager(AbsReconnectionManager reconnectionManager) {
            options.reconnectionManager = reconnectionManager;
            return this;
        }

        public Builder setWritePackageBytes(int writePackageBytes) {
            options.writePackageBytes = writePackageBytes;
            return this;
        }

        public OkSocketOptions build() {
            return options;
        }
    }
}
