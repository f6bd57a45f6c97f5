// Stands in for the video platform server and its DNS service (HTTP on loopback).
package com.velravik.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * One loopback HTTP server on port 80 or, when that cannot be had, 8080: the plain-HTTP ports the
 * SDK's DNS service and platform fall back to. These stay fixed: the SDK's host settings (the
 * DNS_HOST/DNS_IP meta-data, the hosts of the DNS answer) name hosts only, and DnsManager and
 * NetPortManager add the ports 443, 80 and 8080 themselves.
 * Each area answers in its own handler; requests are dispatched by path, then by their "cmd".
 */
public class VelravikStubServer {

    public static final int[] PORTS = {80, 8080};
    private static VelravikStubServer sInstance;

    private final HttpServer mServer;
    private final Gson mGson = new Gson();
    private final Map<String, List<Area>> mAreas = new HashMap<>();

    public final PlatformStore store = new PlatformStore();

    /** One area of the platform: answers the commands it knows, or null. */
    public interface Area {
        JsonObject handle(String cmd, JsonObject request, String token, PlatformStore store);
    }

    private VelravikStubServer() throws IOException {
        HttpServer server = null;
        IOException failure = null;
        for (int port : PORTS) {
            try {
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
                break;
            } catch (IOException e) {
                failure = e;
            }
        }
        if (server == null) {
            throw failure;
        }
        mServer = server;
        mServer.setExecutor(Executors.newCachedThreadPool());
        mServer.createContext("/query", new JsonHandler(new DnsHandler()));
        mServer.start();
        addArea("/v5/user", new AccountHandler());
        addArea("/v5/client", new AccountHandler());
        addArea("/v5/device", new DeviceShareHandler());
        addArea("/v5/airlink", new AirlinkHandler());
        DeviceHandler devices = new DeviceHandler();
        addArea("/v5/device", devices);
        addArea("/apiv3/user", devices);
        addArea("/v5/msg", new MessageHandler());
        RomHandler roms = new RomHandler();
        addArea("/v5/device", roms);
        addArea("/v5/iot_user_device", roms);
        IotHandler iot = new IotHandler();
        addArea("/v5/iot_user_device", iot);
        addArea("/v5/device", iot);
    }

    /** Starts the server once per JVM and returns it. */
    public static synchronized VelravikStubServer start() throws IOException {
        if (sInstance == null) {
            sInstance = new VelravikStubServer();
        }
        return sInstance;
    }

    /** Adds an area under a path (e.g. "/v5/device"); areas of one path are asked in turn. */
    public synchronized void addArea(String path, Area area) {
        List<Area> areas = mAreas.get(path);
        if (areas == null) {
            areas = new ArrayList<>();
            mAreas.put(path, areas);
            mServer.createContext(path, new JsonHandler(areas));
        }
        for (Area known : areas) {
            if (known.getClass() == area.getClass()) {
                return;
            }
        }
        areas.add(area);
    }

    @SuppressWarnings("unchecked")
    private class JsonHandler implements HttpHandler {
        private final Object mArea;

        JsonHandler(Object area) {
            mArea = area;
        }

        @Override
        public void handle(HttpExchange exchange) throws IOException {
            String body = read(exchange.getRequestBody());
            String page = mArea instanceof DnsHandler ? store.dnsPage : null;
            if (page != null) {
                send(exchange, "text/html", page);
                return;
            }
            JsonObject request = body.isEmpty() ? new JsonObject() : new JsonParser().parse(body).getAsJsonObject();
            JsonObject answer;
            synchronized (store) {
                if (mArea instanceof DnsHandler) {
                    answer = ((DnsHandler) mArea).handle(request, store);
                } else {
                    String cmd = request.has("cmd") ? request.get("cmd").getAsString() : "";
                    String token = query(exchange).get("token");
                    if ((token == null || token.isEmpty()) && request.has("user_token")) {
                        token = request.get("user_token").getAsString();
                    }
                    answer = null;
                    if (store.endedSessions.contains(token)) {
                        // the account signed in on another phone since
                        answer = PlatformStore.error(request, PlatformStore.CODE_SESSION_EXPIRED);
                    }
                    for (Area area : new ArrayList<>((List<Area>) mArea)) {
                        if (answer != null) {
                            break;
                        }
                        answer = area.handle(cmd, request, token, store);
                    }
                    if (answer == null) {
                        answer = PlatformStore.error(request, 404);
                    }
                }
            }
            send(exchange, "application/json", mGson.toJson(answer));
        }
    }

    private static void send(HttpExchange exchange, String contentType, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", contentType);
        exchange.sendResponseHeaders(200, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static Map<String, String> query(HttpExchange exchange) throws IOException {
        Map<String, String> map = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return map;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
