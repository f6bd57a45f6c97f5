/*
 * Sends the Wi-Fi name and password to devices on the provisioning port and waits for one to
 * confirm. executeForResult blocks its caller and resends after each receive that times out, until
 * a matching answer arrives, cancel() is called or 60 s pass. cancel() may come from another
 * thread and closes the socket to wake a blocked receive. The cancelled flag is never cleared, so
 * after cancel() any later run returns null without sending.
 */
package com.device.network.config.stub.esptouch;

import com.device.network.config.stub.util.SdkContext;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.Charset;

/**
 * EspTouch (SmartConfig) run: sends the SSID and password in UDP packets to the devices' port
 * until a device answers with its BSSID and IPv4 address (11 bytes: the length of SSID plus
 * password, 6 BSSID bytes, 4 address bytes), or until cancelled or timed out.
 */
public class EsptouchTask {

    public static final int DEVICE_PORT = 7001;
    private static final int TIMEOUT_MS = 60000;
    private static final int INTERVAL_MS = 200;

    private final String ssid;
    private final String password;
    private volatile boolean cancelled;
    private volatile DatagramSocket socket;

    public EsptouchTask(String ssid, String password) {
        this.ssid = ssid;
        this.password = password;
    }

    /**
     * Blocks until a device answers; null when cancelled, timed out or on a network error.
     */
    public EsptouchResult executeForResult() {
        Charset utf8 = Charset.forName("UTF-8");
        byte[] ssidBytes = ssid.getBytes(utf8);
        byte[] pwdBytes = password.getBytes(utf8);
        // The layout is SSID length, SSID, password length, password. For example, SSID "home" and
        // password "secret" give 2 + 4 + 6 = 12 bytes.
        byte[] data = new byte[2 + ssidBytes.length + pwdBytes.length];
        data[0] = (byte) ssidBytes.length;
        System.arraycopy(ssidBytes, 0, data, 1, ssidBytes.length);
        data[1 + ssidBytes.length] = (byte) pwdBytes.length;
        System.arraycopy(pwdBytes, 0, data, 2 + ssidBytes.length, pwdBytes.length);
        // The device echoes the combined length in its first byte, which is compared unsigned.
        // Masking keeps the low 8 bits, so 200 + 100 = 300 becomes 44.
        int expected = (ssidBytes.length + pwdBytes.length) & 0xff;
        try {
            socket = new DatagramSocket();
            socket.setBroadcast(true);
            socket.setSoTimeout(INTERVAL_MS);
            InetAddress target = InetAddress.getByName(SdkContext.getDeviceHost());
            long end = System.currentTimeMillis() + TIMEOUT_MS;
            byte[] buffer = new byte[64];
            while (!cancelled && System.currentTimeMillis() < end) {
                socket.send(new DatagramPacket(data, data.length, target, DEVICE_PORT));
                try {
                    DatagramPacket reply = new DatagramPacket(buffer, buffer.length);
                    socket.receive(reply);
                    // Only an 11-byte answer with the right length byte is accepted. Anything else
                    // is ignored, and the packet is sent again.
                    if (reply.getLength() == 11 && (buffer[0] & 0xff) == expected) {
                        StringBuilder bssid = new StringBuilder();
                        for (int i = 1; i <= 6; i++) {
                            // Each BSSID byte becomes two lowercase hex digits with no separators.
                            // For example, bytes 0x1a and 0x02 give "1a02".
                            bssid.append(String.format("%02x", buffer[i] & 0xff));
                        }
                        // Bytes 7 to 10 form a dotted IPv4 address. Each byte is masked to 0-255,
                        // so a byte of -64 reads as 192.
                        String address = (buffer[7] & 0xff) + "." + (buffer[8] & 0xff) + "."
                                + (buffer[9] & 0xff) + "." + (buffer[10] & 0xff);
                        return new EsptouchResult(bssid.toString(), address);
                    }
                } catch (SocketTimeoutException ignored) {
                }
            }
        } catch (IOException e) {
            // Closing the socket in cancel() makes receive throw, so only errors not caused by
            // cancelling are printed.
            if (!cancelled) {
                e.printStackTrace();
            }
        } finally {
            if (socket != null) {
                socket.close();
            }
        }
        return null;
    }

    public void cancel() {
        cancelled = true;
        DatagramSocket s = socket;
        if (s != null) {
            s.close();
        }
    }
}
