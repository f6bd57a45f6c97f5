// Stand-in for a multi-function / ONU gateway in its set-up mode: UDP (and TCP) on loopback port 48899.
package com.melteren.watermeter.stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The gateway takes the Wi-Fi settings the app sends ({"ssid","password","uid"}), keeps them as
 * the network it joins, and answers {"retCode":"200","sid":its id} to the sender. A message
 * that is not such JSON, or has no ssid, is answered with retCode "400".
 */
public class GatewayDevice {

    public static final int PORT = 48899;

    public final String sid;
    /** The settings received, in order. */
    public final List<JsonObject> received = new CopyOnWriteArrayList<>();
    private DatagramSocket udp;
    private ServerSocket tcp;
    private volatile boolean running;

    public GatewayDevice(String sid) {
        this.sid = sid;
    }

    public GatewayDevice start() throws IOException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        udp = new DatagramSocket(new InetSocketAddress(loopback, PORT));
        tcp = new ServerSocket();
        tcp.setReuseAddress(true);
        tcp.bind(new InetSocketAddress(loopback, PORT));
        running = true;
        Thread u = new Thread(this::serveUdp, "gateway-udp");
        u.setDaemon(true);
        u.start();
        Thread t = new Thread(this::serveTcp, "gateway-tcp");
        t.setDaemon(true);
        t.start();
        return this;
    }

    public void stop() {
        running = false;
        if (udp != null) udp.close();
        try {
            if (tcp != null) tcp.close();
        } catch (IOException ignored) {
        }
    }

    /** The network the gateway joined last, or null. */
    public JsonObject joined() {
        return received.isEmpty() ? null : received.get(received.size() - 1);
    }

    String answer(String message) {
        JsonObject res = new JsonObject();
        try {
            JsonObject settings = new JsonParser().parse(message.trim()).getAsJsonObject();
            if (!settings.has("ssid") || settings.get("ssid").getAsString().isEmpty()) {
                throw new IllegalArgumentException("no ssid");
            }
            received.add(settings);
            res.addProperty("retCode", "200");
            res.addProperty("sid", sid);
        } catch (Exception e) {
            res.addProperty("retCode", "400");
        }
        return res.toString();
    }

    private void serveUdp() {
        byte[] buf = new byte[2048];
        while (running) {
            try {
                DatagramPacket p = new DatagramPacket(buf, buf.length);
                udp.receive(p);
                String msg = new String(p.getData(), 0, p.getLength(), StandardCharsets.UTF_8);
                byte[] out = answer(msg).getBytes(StandardCharsets.UTF_8);
                udp.send(new DatagramPacket(out, out.length, p.getSocketAddress()));
            } catch (IOException e) {
                if (!running) return;
            }
        }
    }

    private void serveTcp() {
        while (running) {
            try (Socket s = tcp.accept()) {
                InputStream in = s.getInputStream();
                byte[] buf = new byte[2048];
                int n = in.read(buf);
                if (n <= 0) continue;
                OutputStream out = s.getOutputStream();
                out.write(answer(new String(buf, 0, n, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8));
                out.flush();
            } catch (IOException e) {
                if (!running) return;
            }
        }
    }
}
