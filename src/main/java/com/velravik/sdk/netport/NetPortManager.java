package com.velravik.sdk.netport;

import android.util.SparseIntArray;

import com.velravik.sdk.utils.LogUtil;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

import okhttp3.Request;

/**
 * The platform answers on several ports; the one that works is remembered per network.
 */
public class NetPortManager {

    /** Ports the platform serves on, in the order they are tried (the DNS service uses the same). */
    private static final int[] PLATFORM_PORTS = {443, 80, 8080};
    private static final int CONNECT_TIMEOUT = 2000;

    private static volatile NetPortManager sInstance;
    private final SparseIntArray mUsablePorts = new SparseIntArray();

    public static NetPortManager get() {
        if (sInstance == null) {
            synchronized (NetPortManager.class) {
                if (sInstance == null) {
                    sInstance = new NetPortManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * The port found to work on this network, or the first platform port.
     */
    public synchronized int getUsablePort(int netId) {
        return mUsablePorts.get(netId, PLATFORM_PORTS[0]);
    }

    synchronized void setUsablePort(int netId, int port) {
        mUsablePorts.put(netId, port);
    }

    public PortTask newTask(Request request, int netId) {
        return new PortTask(request, netId);
    }

    /**
     * Tries the platform ports other than the request's own on the request's host.
     */
    public class PortTask {
        private final Request mRequest;
        private final int mNetId;

        PortTask(Request request, int netId) {
            mRequest = request;
            mNetId = netId;
        }

        /**
         * @return a port that accepts a connection, or -1
         */
        public int syncExecute() {
            String host = mRequest.url().host();
            int current = mRequest.url().port();
            for (int port : PLATFORM_PORTS) {
                if (port == current) {
                    continue;
                }
                Socket socket = new Socket();
                try {
                    socket.connect(new InetSocketAddress(host, port), CONNECT_TIMEOUT);
                    setUsablePort(mNetId, port);
                    LogUtil.i("netport", "usable port " + port + " for net " + mNetId);
                    return port;
                } catch (IOException e) {
                    LogUtil.i("netport", "port " + port + " failed: " + e.getMessage());
                } finally {
                    try {
                        socket.close();
                    } catch (IOException ignored) {
                    }
                }
            }
            return -1;
        }
    }
}
