// Stand-in for the push socket server (com.seldato.znwlsocketsdk, port 8812) on loopback.
package com.melteren.watermeter.stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Accepts the app's NettyClient on 127.0.0.1:PORT. Frames are "#88#" + JSON + "#99#" both ways: the app
 * sends {"cmd":"heartbeat","service":"push","jPushId":..,"userId":..}; {@link #push} sends
 * {"msgContent":..,"data":..} to the connection of that user, which NettyService rebroadcasts as a
 * JPush custom message.
 */
public class PushSocketServer {

    public static final int PORT = 8812;
    private static final String START_MARK = "#88#";
    private static final String END_MARK = "#99#";

    private final ServerSocket serverSocket;
    private final Thread acceptor;
    private final Map<String, Socket> byUser = new ConcurrentHashMap<>();
    /** Every JSON frame received (heartbeats). */
    public final List<JsonObject> received = new CopyOnWriteArrayList<>();

    public static PushSocketServer start() throws IOException {
        return start(PORT);
    }

    public static PushSocketServer start(int port) throws IOException {
        return new PushSocketServer(port);
    }

    private PushSocketServer(int port) throws IOException {
        serverSocket = new ServerSocket();
        serverSocket.setReuseAddress(true);
        serverSocket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        acceptor = new Thread(this::acceptLoop, "push-socket-accept");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public int port() {
        return serverSocket.getLocalPort();
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                final Socket socket = serverSocket.accept();
                Thread reader = new Thread(() -> readLoop(socket), "push-socket-read");
                reader.setDaemon(true);
                reader.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void readLoop(Socket socket) {
        StringBuilder pending = new StringBuilder();
        byte[] buffer = new byte[4096];
        try (InputStream in = socket.getInputStream()) {
            int n;
            while ((n = in.read(buffer)) != -1) {
                pending.append(new String(buffer, 0, n, StandardCharsets.UTF_8));
                int start, end;
                while ((start = pending.indexOf(START_MARK)) >= 0 && (end = pending.indexOf(END_MARK, start)) > 0) {
                    String frame = pending.substring(start + START_MARK.length(), end);
                    pending.delete(0, end + END_MARK.length());
                    try {
                        JsonObject json = new JsonParser().parse(frame).getAsJsonObject();
                        received.add(json);
                        if (json.has("userId")) byUser.put(json.get("userId").getAsString(), socket);
                    } catch (Exception ignored) {
                    }
                }
            }
        } catch (IOException ignored) {
        }
    }

    /** True once a heartbeat of that user came in. */
    public boolean connected(String userId) {
        return byUser.containsKey(userId);
    }

    /** Sends one message to the user's connection; false when the user is not connected. */
    public boolean push(String userId, String msgContent, String data) throws IOException {
        Socket socket = byUser.get(userId);
        if (socket == null || socket.isClosed()) return false;
        JsonObject message = new JsonObject();
        message.addProperty("msgContent", msgContent);
        message.addProperty("data", data);
        OutputStream out = socket.getOutputStream();
        out.write((START_MARK + message + END_MARK).getBytes(StandardCharsets.UTF_8));
        out.flush();
        return true;
    }

    /** Closes the user's connection, as a server restart does; the user counts as connected again at its next heartbeat. */
    public void drop(String userId) throws IOException {
        Socket socket = byUser.remove(userId);
        if (socket != null) socket.close();
    }

    /** Returns once the port is free, so a new stand-in can listen on it at once. */
    public void stop() {
        try {
            serverSocket.close();
            for (Socket s : byUser.values()) s.close();
            // a close during accept frees the port only when the accepting thread leaves accept
            acceptor.join(5000);
        } catch (IOException | InterruptedException ignored) {
        }
    }
}
