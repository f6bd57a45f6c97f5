// Stand-in for a Wi-Fi device in provisioning mode (EspTouch on UDP 7001, AirKiss on UDP 10000) on loopback.
package com.qualerix.stubserver;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;

/**
 * Takes the SSID and password of the first provisioning packet and answers it: EspTouch with
 * its BSSID and address, AirKiss with the random byte and its uuid.
 */
public final class ProvisioningDevice {

    public static final byte[] BSSID = {0x18, (byte) 0xfe, 0x34, 0x01, 0x02, 0x03};
    public static final String UUID = "qualerix-speaker-0001";

    private DatagramSocket esptouch;
    private DatagramSocket airkiss;
    public volatile String receivedSsid;
    public volatile String receivedPassword;

    public void start() throws IOException {
        esptouch = new DatagramSocket(null);
        esptouch.setReuseAddress(true);
        esptouch.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 7001));
        airkiss = new DatagramSocket(null);
        airkiss.setReuseAddress(true);
        airkiss.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 10000));
        thread(esptouch, false);
        thread(airkiss, true);
    }

    public void stop() {
        esptouch.close();
        airkiss.close();
    }

    private void thread(final DatagramSocket socket, final boolean isAirKiss) {
        Thread t = new Thread(() -> {
            byte[] buffer = new byte[512];
            while (!socket.isClosed()) {
                try {
                    DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                    socket.receive(packet);
                    byte[] reply = isAirKiss ? airKiss(buffer) : espTouch(buffer);
                    socket.send(new DatagramPacket(reply, reply.length, packet.getSocketAddress()));
                } catch (SocketException closed) {
                    return;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }, isAirKiss ? "airkiss-device" : "esptouch-device");
        t.setDaemon(true);
        t.start();
    }

    /** [ssidLen][ssid][pwdLen][pwd] -> [ssidLen+pwdLen][6 bytes BSSID][127.0.0.1] */
    private byte[] espTouch(byte[] data) {
        int ssidLen = data[0] & 0xff;
        int pwdLen = data[1 + ssidLen] & 0xff;
        receivedSsid = new String(data, 1, ssidLen, StandardCharsets.UTF_8);
        receivedPassword = new String(data, 2 + ssidLen, pwdLen, StandardCharsets.UTF_8);
        byte[] reply = new byte[11];
        reply[0] = (byte) (ssidLen + pwdLen);
        System.arraycopy(BSSID, 0, reply, 1, 6);
        reply[7] = 127;
        reply[10] = 1;
        return reply;
    }

    /** [random][ssidLen][ssid][pwdLen][pwd] -> [random][uuid] */
    private byte[] airKiss(byte[] data) {
        int ssidLen = data[1] & 0xff;
        int pwdLen = data[2 + ssidLen] & 0xff;
        receivedSsid = new String(data, 2, ssidLen, StandardCharsets.UTF_8);
        receivedPassword = new String(data, 3 + ssidLen, pwdLen, StandardCharsets.UTF_8);
        byte[] uuid = UUID.getBytes(StandardCharsets.UTF_8);
        byte[] reply = new byte[1 + uuid.length];
        reply[0] = data[0];
        System.arraycopy(uuid, 0, reply, 1, uuid.length);
        return reply;
    }
}
