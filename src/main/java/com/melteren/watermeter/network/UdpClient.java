/*
 * Sends short text messages over UDP to port 48899 and waits for one text reply, all through a
 * single static DatagramSocket shared by every caller. Each send and each listen runs on a new
 * thread and creates the socket lazily. bindNetwork can first tie that socket to a specific
 * Android Network. startListening receives until it gets a non-empty message, hands it to the
 * callback and stops. close() ends a pending listen and drops the socket, so the next use creates
 * a new one.
 */
package com.melteren.watermeter.network;

import android.net.Network;
import android.os.Build;
import android.text.TextUtils;

import com.melteren.watermeter.util.MeterLog;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

public class UdpClient {

    private static UdpClient instance = null;
    /**
     * Shared by all sends, binding and the listener, so binding or closing it affects every one of
     * them.
     */
    private static volatile DatagramSocket socket = null;
    private static InetAddress address;
    /**
     * Set true by close() or after the first non-empty reply; startListening resets it to false.
     */
    volatile boolean stopped = false;

    private UdpClient() {

    }

    public static UdpClient getInstance() {
        if (instance == null) {
            synchronized (UdpClient.class) {
                if (instance == null) {
                    instance = new UdpClient();
                }
            }
        }
        return instance;
    }


    /**
     * synchronized so that threads racing here create only one socket. If creation fails, the
     * field stays null.
     */
    private synchronized void createSocket() {
        try {
            if (socket == null) {
                socket = new DatagramSocket();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendData(final String datas) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (socket == null) {
                        createSocket();
                    }
                    address = InetAddress.getByName("");
                    MeterLog.logDebug("udp send datas=====" + datas);
                    // getBytes uses the platform default charset, and replies are decoded with the
                    // same charset.
                    byte[] data = datas.getBytes();
                    DatagramPacket pack = new DatagramPacket(data, data.length, address, 48899);
                    pack.setData(data);
                    socket.send(pack);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    public void sendDataToGateway(final String datas, Network network, final String gatewayType) {
        MeterLog.logDebug("sendDatasToMultifunGatway");
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (socket == null) {
                        createSocket();
                    }
                    if ("_miap".equals(gatewayType)) {
                        address = InetAddress.getByName("");
                    } else if ("newland".equals(gatewayType)) {
                        address = InetAddress.getByName("");
                    } else {
                        address = InetAddress.getByName("");
                    }
                    MeterLog.logDebug("sendDatasToMultifunGatway udp send datas=====" + datas + "" + gatewayType);
                    byte[] data = datas.getBytes();
                    DatagramPacket pack = new DatagramPacket(data, data.length, address, 48899);
                    pack.setData(data);
                    socket.send(pack);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 把UDP socket绑定到指定网络，此方法确保同时多个网络共存时，
     * 该UDP数据包一定是发往指定网络的
     *
     * @param network 需要绑定的网络
     */
    public void bindNetwork(Network network) {
        if (network != null) {
            if (socket == null) {
                createSocket();
            }
            // Network.bindSocket for a DatagramSocket needs API 22, so on older versions the
            // socket stays unbound.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                try {
                    // 把UDP socket绑定到指定的网络
                    network.bindSocket(socket);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void startListening(final ReceiveCallback callback) {
        new Thread() {
            public void run() {
                stopped = false;
                if (socket == null) {
                    createSocket();
                }
                // The buffer holds 1024 bytes, so longer datagrams are cut to that size.
                byte[] recbuf = new byte[1024];
                DatagramPacket recpacket = new DatagramPacket(recbuf, recbuf.length);
                while (!stopped) {
                    try {
                        socket.receive(recpacket);
                        byte[] data = recpacket.getData();
                        MeterLog.logDebug("收到独立网关发来的内容为：" + new String(data));
                        // The reply text ends at the first zero byte; for example, bytes 'O', 'K',
                        // 0, 0 give "OK".
                        int length = findDataLength(data);
                        byte[] dst = new byte[length];
                        for (int i = 0; i < length; i++) {
                            dst[i] = data[i];
                        }
                        String msg = new String(dst);
                        MeterLog.logDebug("收到独立网关发来的内容去掉空数据后为：" + msg);
                        if (!TextUtils.isEmpty(msg)) {
                            if (callback != null) {
                                callback.onDataReceived(msg);
                            }
                            // Only one non-empty reply is delivered per startListening call.
                            stopped = true;
                        }
                    } catch (IOException e) {
                        // close() makes a blocked receive throw SocketException, an IOException,
                        // which lands here; the loop then sees stopped and exits.
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }

    /**
     * Returns the index of the first zero byte, or the array length if there is none. An empty
     * array gives 0.
     */
    public static int findDataLength(byte[] datas) {
        int len = 0;
        while (len < datas.length && datas[len] != 0) {
            len++;
        }
        return len;
    }

    public interface ReceiveCallback {
        void onDataReceived(String data);
    }

    public void close() {
        // stopped is set before closing, so a listener woken by the close leaves its loop.
        stopped = true;
        if (socket != null) {
            socket.close();
            socket = null;
        }
    }
}
