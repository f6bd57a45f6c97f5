package com.tuya.smart.a;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;

/**
 * EZ-mode network configuration of a Tuya device: the phone has no link to the device yet, so the
 * Wi-Fi name, password and the pairing token are told in the lengths of UDP broadcast packets,
 * which a device listening in monitor mode can see. A frame is the guide lengths 1, 2, 3, 4,
 * then for each data byte two packets: index (0x300 + i) and value (0x100 + b). The data is
 * [password length][password][token length][token][ssid]. The frame repeats until stop() or
 * the time limit.
 */
public class EZConfigSender {

    /** UDP port the packets go to (a device stand-in may listen on another). */
    public static int port = 30011;
    public static final int INDEX_BASE = 0x300;
    public static final int VALUE_BASE = 0x100;
    /** Where the packets go; a device stand-in on loopback sets 127.0.0.1. */
    public static String broadcastHost = "255.255.255.255";
    public static long timeLimitMillis = 100000L;

    private static EZConfigSender instance;

    private volatile Thread sender;
    private volatile boolean running;

    public static synchronized EZConfigSender getInstance() {
        if (instance == null) {
            instance = new EZConfigSender();
        }
        return instance;
    }

    public static byte[] buildData(String ssid, String pass, String token) {
        byte[] p = pass.getBytes(StandardCharsets.UTF_8);
        byte[] t = token.getBytes(StandardCharsets.UTF_8);
        byte[] s = ssid.getBytes(StandardCharsets.UTF_8);
        byte[] data = new byte[2 + p.length + t.length + s.length];
        int i = 0;
        data[i++] = (byte) p.length;
        System.arraycopy(p, 0, data, i, p.length);
        i += p.length;
        data[i++] = (byte) t.length;
        System.arraycopy(t, 0, data, i, t.length);
        i += t.length;
        System.arraycopy(s, 0, data, i, s.length);
        return data;
    }

    public synchronized void start(String ssid, String pass, String token) {
        stop();
        final byte[] data = buildData(ssid, pass, token);
        running = true;
        sender = new Thread(new Runnable() {
            @Override
            public void run() {
                long end = System.currentTimeMillis() + timeLimitMillis;
                DatagramSocket socket = null;
                try {
                    socket = new DatagramSocket();
                    socket.setBroadcast(true);
                    InetAddress address = InetAddress.getByName(broadcastHost);
                    byte[] buf = new byte[INDEX_BASE + 256];
                    while (running && System.currentTimeMillis() < end) {
                        for (int g = 1; g <= 4; g++) {
                            socket.send(new DatagramPacket(buf, g, address, port));
                        }
                        for (int i = 0; i < data.length && running; i++) {
                            socket.send(new DatagramPacket(buf, INDEX_BASE + (i & 0xFF), address, port));
                            socket.send(new DatagramPacket(buf, VALUE_BASE + (data[i] & 0xFF), address, port));
                            Thread.sleep(5);
                        }
                        Thread.sleep(50);
                    }
                } catch (InterruptedException e) {
                    // stopped
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (socket != null) socket.close();
                }
            }
        }, "EZConfigSender");
        sender.start();
    }

    public synchronized void stop() {
        running = false;
        if (sender != null) {
            sender.interrupt();
            sender = null;
        }
    }
}
