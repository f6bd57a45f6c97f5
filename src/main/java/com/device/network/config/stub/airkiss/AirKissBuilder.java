/*
 * Runs one AirKiss pass on the shared single-thread runner. start() queues runConfig, which packs
 * the random byte, SSID and password into one datagram and resends it to the device port while
 * waiting for an answer, then reports the outcome to the callback. stop() may be called from
 * another thread: it sets the volatile flag and closes the socket so that a blocked receive ends
 * at once. setConfig must have been called before start(), since runConfig reads config on the
 * runner thread.
 */
package com.device.network.config.stub.airkiss;

import android.util.Log;

import com.device.network.config.stub.util.EsptouchRunner;
import com.device.network.config.stub.util.SdkContext;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.Charset;

/**
 * AirKiss run: sends the settings (random byte, SSID, password) to the devices' UDP port until a
 * device answers with the same random byte followed by its uuid, or until stopped or timed out.
 */
public class AirKissBuilder {

    public static final int DEVICE_PORT = 10000;
    /**
     * The whole run gives up after 60 s. INTERVAL_MS is the receive timeout, so with no answers a
     * packet goes out about every 200 ms, roughly 300 in all.
     */
    private static final int TIMEOUT_MS = 60000;
    private static final int INTERVAL_MS = 200;

    /**
     * Result of a run: the uuid of the device that joined, or a failure.
     */
    public interface Callback {
        void onSuccess(String uuid);

        void onFailed(String reason);
    }

    private boolean debug;
    private AirKissConfig config;
    private Callback callback;
    /**
     * Both fields are volatile because stop() runs on a caller thread while runConfig loops on the
     * runner thread.
     */
    private volatile boolean stopped;
    private volatile DatagramSocket socket;

    public AirKissBuilder setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public AirKissBuilder setConfig(AirKissConfig config) {
        this.config = config;
        return this;
    }

    public AirKissBuilder setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    public void start() {
        EsptouchRunner.execute(new Runnable() {
            @Override
            public void run() {
                String uuid = runConfig();
                if (callback == null) {
                    return;
                }
                if (uuid != null) {
                    callback.onSuccess(uuid);
                } else {
                    // A null uuid means the loop ended without a matching answer. The flag tells a
                    // stop() call apart from the 60 s limit, and an I/O error while not stopped is
                    // also reported as timeout.
                    callback.onFailed(stopped ? "stopped" : "timeout");
                }
            }
        });
    }

    public void stop() {
        stopped = true;
        // The field is read once so that the null check and close() act on the same socket.
        DatagramSocket s = socket;
        if (s != null) {
            s.close();
        }
    }

    private String runConfig() {
        Charset utf8 = Charset.forName("UTF-8");
        byte[] ssidBytes = config.getSsid().getBytes(utf8);
        byte[] pwdBytes = config.getPassword().getBytes(utf8);
        // The layout is random byte, SSID length, SSID, password length, password. For example,
        // SSID "ab" and password "123" give 3 + 2 + 3 = 8 bytes. Each length is stored in one
        // byte, so only its low 8 bits are kept.
        byte[] data = new byte[3 + ssidBytes.length + pwdBytes.length];
        data[0] = (byte) config.getRandom();
        data[1] = (byte) ssidBytes.length;
        System.arraycopy(ssidBytes, 0, data, 2, ssidBytes.length);
        data[2 + ssidBytes.length] = (byte) pwdBytes.length;
        System.arraycopy(pwdBytes, 0, data, 3 + ssidBytes.length, pwdBytes.length);
        try {
            socket = new DatagramSocket();
            socket.setBroadcast(true);
            // The short receive timeout lets the loop resend and recheck the stop flag and the
            // deadline between answers.
            socket.setSoTimeout(INTERVAL_MS);
            InetAddress target = InetAddress.getByName(SdkContext.getDeviceHost());
            long end = System.currentTimeMillis() + TIMEOUT_MS;
            byte[] buffer = new byte[128];
            while (!stopped && System.currentTimeMillis() < end) {
                socket.send(new DatagramPacket(data, data.length, target, DEVICE_PORT));
                try {
                    DatagramPacket reply = new DatagramPacket(buffer, buffer.length);
                    socket.receive(reply);
                    // A reply counts only when it echoes the random byte and carries at least one
                    // uuid byte after it. Any other reply is ignored, and the packet is sent
                    // again.
                    if (reply.getLength() > 1 && buffer[0] == (byte) config.getRandom()) {
                        String uuid = new String(buffer, 1, reply.getLength() - 1, utf8);
                        if (debug) {
                            Log.d("AirKiss", "device joined: " + uuid);
                        }
                        return uuid;
                    }
                } catch (SocketTimeoutException ignored) {
                }
            }
        } catch (IOException e) {
            // Closing the socket in stop() makes send or receive throw, so only errors not caused
            // by stopping are printed.
            if (!stopped) {
                e.printStackTrace();
            }
        } finally {
            if (socket != null) {
                socket.close();
            }
        }
        return null;
    }
}
