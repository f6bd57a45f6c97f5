// Stand-in for the Tuya Wi-Fi IR hub on loopback: EZ-mode listener, LAN discovery broadcast and LAN TCP port.
package com.melteren.watermeter.stubserver;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.CRC32;

/**
 * The hub as the phone sees it, all on 127.0.0.1:
 * <ul>
 * <li>EZ mode ({@link #listenEz}): reads the lengths of the UDP packets sent to it - guide 1,2,3,4,
 * then index (0x300 + i) / value (0x100 + b) pairs of [pass length][pass][token length][token]
 * [ssid] - and keeps the Wi-Fi name, password and token it learnt.</li>
 * <li>LAN: {@link #broadcast} sends its discovery frame (JSON {gwId, ip, version, productKey}) to
 * a UDP port; its TCP port answers each frame with the same sequence and command, return code 0
 * and the payload {"dps":...} it was sent (heart beats with an empty payload), and keeps the
 * commands received.</li>
 * </ul>
 * Frame: 000055AA, sequence, command, length, [return code], payload, CRC32, 0000AA55.
 */
public class TuyaHubDevice {

    public final String gwId;
    public final String version;
    public volatile String ssid;
    public volatile String password;
    public volatile String token;
    /** Whole frames received (the guide that follows a frame's data ends it). */
    public volatile int frames;
    public final List<Integer> commands = new CopyOnWriteArrayList<>();
    public final List<String> payloads = new CopyOnWriteArrayList<>();

    private DatagramSocket ezSocket;
    private ServerSocket tcp;
    private final List<Thread> threads = new CopyOnWriteArrayList<>();

    public TuyaHubDevice(String gwId, String version) {
        this.gwId = gwId;
        this.version = version;
    }

    /** Listens for EZ-mode packets; returns the UDP port. */
    public int listenEz() throws IOException {
        ezSocket = new DatagramSocket(0, InetAddress.getLoopbackAddress());
        Thread t = new Thread(() -> {
            byte[] buf = new byte[2048];
            byte[] data = new byte[256];
            int guide = 0;
            int index = -1;
            int max = -1;
            try {
                while (!ezSocket.isClosed()) {
                    DatagramPacket p = new DatagramPacket(buf, buf.length);
                    ezSocket.receive(p);
                    int len = p.getLength();
                    if (len >= 1 && len <= 4) {
                        guide = len == guide + 1 ? len : (len == 1 ? 1 : 0);
                        if (guide == 4 && max >= 0) {
                            decode(data, max);
                            frames++;
                        }
                    } else if (len >= 0x300) {
                        index = len - 0x300;
                    } else if (len >= 0x100 && index >= 0) {
                        data[index] = (byte) (len - 0x100);
                        max = Math.max(max, index);
                        index = -1;
                        decode(data, max);
                    }
                }
            } catch (IOException ignored) {
            }
        }, "tuya-hub-ez");
        t.setDaemon(true);
        t.start();
        threads.add(t);
        return ezSocket.getLocalPort();
    }

    private void decode(byte[] data, int max) {
        int passLen = data[0] & 0xFF;
        if (max < passLen + 1) return;
        int tokenLen = data[1 + passLen] & 0xFF;
        int ssidStart = 2 + passLen + tokenLen;
        if (max < ssidStart) return;
        password = new String(data, 1, passLen, StandardCharsets.UTF_8);
        token = new String(data, 2 + passLen, tokenLen, StandardCharsets.UTF_8);
        ssid = new String(data, ssidStart, max + 1 - ssidStart, StandardCharsets.UTF_8);
    }

    /** Opens the LAN TCP port; returns it. */
    public int listenTcp() throws IOException {
        tcp = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
        Thread t = new Thread(() -> {
            try {
                while (!tcp.isClosed()) {
                    Socket s = tcp.accept();
                    Thread c = new Thread(() -> serve(s), "tuya-hub-conn");
                    c.setDaemon(true);
                    c.start();
                }
            } catch (IOException ignored) {
            }
        }, "tuya-hub-tcp");
        t.setDaemon(true);
        t.start();
        threads.add(t);
        return tcp.getLocalPort();
    }

    private boolean extended() {
        return Double.parseDouble(version) >= 3.3;
    }

    private void serve(Socket s) {
        try (Socket socket = s) {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            OutputStream out = socket.getOutputStream();
            while (true) {
                if (in.readInt() != 0x000055AA) return;
                int seq = in.readInt();
                int cmd = in.readInt();
                int length = in.readInt();
                byte[] rest = new byte[length];
                in.readFully(rest);
                int head = extended() ? 4 : 0;
                String payload = new String(rest, head, length - head - 8, StandardCharsets.UTF_8);
                commands.add(cmd);
                payloads.add(payload);
                out.write(frame(seq, cmd, true, payload.getBytes(StandardCharsets.UTF_8)));
                out.flush();
            }
        } catch (IOException ignored) {
        }
    }

    /** The discovery broadcast, sent once to 127.0.0.1:port. */
    public void broadcast(int port) throws IOException {
        String json = "{\"gwId\":\"" + gwId + "\",\"ip\":\"127.0.0.1\",\"version\":\"" + version
                + "\",\"productKey\":\"irhub\",\"active\":2}";
        byte[] frame = frame(0, 0, false, json.getBytes(StandardCharsets.UTF_8));
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.send(new DatagramPacket(frame, frame.length, InetAddress.getLoopbackAddress(), port));
        }
    }

    private byte[] frame(int seq, int cmd, boolean reply, byte[] payload) {
        boolean withCode = reply && extended();
        int length = (withCode ? 4 : 0) + payload.length + 8;
        ByteBuffer b = ByteBuffer.allocate(16 + length);
        b.putInt(0x000055AA).putInt(seq).putInt(cmd).putInt(length);
        if (withCode) b.putInt(0);
        b.put(payload);
        CRC32 crc = new CRC32();
        crc.update(b.array(), 0, b.position());
        b.putInt((int) crc.getValue()).putInt(0x0000AA55);
        return b.array();
    }

    public void stop() {
        if (ezSocket != null) ezSocket.close();
        try {
            if (tcp != null) tcp.close();
        } catch (IOException ignored) {
        }
    }
}
