// Stand-in for the Qualerix cloud (account, RAPI gateway, channel registration, third-party auth, feedback, tracing) on loopback.
package com.qualerix.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * In-memory cloud: one handler per area, sharing the issued tokens.
 */
public final class QualerixCloudServer {

    private final HttpServer server;
    /** access token -> user id */
    final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** refresh token -> user id */
    final Map<String, String> refreshTokens = new ConcurrentHashMap<>();
    private volatile String mqttUrl;
    private final RapiHandler rapi;

    public QualerixCloudServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        AccountHandler account = new AccountHandler(this);
        server.createContext("/oauth/", account);
        server.createContext("/thirdCompany/", account);
        rapi = new RapiHandler(this);
        server.createContext("/rapi", rapi);
        server.createContext("/mqtt/", new ChannelRegisterHandler(this));
        server.createContext("/third/", new ThirdAuthHandler(this));
        server.createContext("/mobileapi/", new FeedbackHandler());
        server.createContext("/api/trigger-discovery", new DiscoveryHandler(this));
        server.createContext("/das-tracing-collection/", new FeedbackHandler());
    }

    /** The RAPI gateway, e.g. to bind a device to an account as a device set-up would. */
    public RapiHandler getRapi() {
        return rapi;
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Broker the channel registration hands out, e.g. "tcp://127.0.0.1:1883". */
    public void setMqttUrl(String url) {
        mqttUrl = url;
    }

    String getMqttUrl() {
        return mqttUrl;
    }

    String userOfToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    static String readBody(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /** Form body or query string as a map. */
    static Map<String, String> parseForm(String text) {
        Map<String, String> map = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) {
            return map;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            try {
                if (eq > 0) {
                    map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            } catch (IOException ignored) {
            }
        }
        return map;
    }

    static void send(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
