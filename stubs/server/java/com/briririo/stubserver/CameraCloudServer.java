// Stand-in for the second camera brand's cloud server (GDCameraManager / ServerUrlConfig, /api/partnerApp/info and /api/authUser/deviceInfo): in-memory, on a loopback port.
package com.briririo.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The camera cloud: partner apps (app id and secret) and the cameras it knows (device id to the
 * P2P UID and password). {@code POST /api/partnerApp/info} checks the app's signature over the
 * form fields and answers the camera's "uid|password", AES-encrypted with the last six characters
 * of the device id plus the request's timestamp as key and the first 16 characters of the app
 * secret (without dashes) as IV, Base64; a wrong signature, app or device answers a non-zero code.
 * {@code GET /api/authUser/deviceInfo/{id}} with a bearer token answers the camera's UID and
 * password as JSON fields {@code deviceId} and {@code devicePassword}.
 * <pre>
 *   CameraCloudServer cloud = CameraCloudServer.start();
 *   cloud.addApp(appId, appSecret);  cloud.addDevice("DEV123456", "UID...", "pwd");
 *   GDCameraManager.getInstance().setBaseUrl(cloud.baseUrl());   // the module's own setting
 * </pre>
 */
public class CameraCloudServer {
    private final HttpServer http;
    private final Map<String, String> apps = new ConcurrentHashMap<>();
    private final Map<String, String[]> devices = new ConcurrentHashMap<>();
    /** Every request path seen, in order. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

    private CameraCloudServer(HttpServer http) {
        this.http = http;
    }

    public static CameraCloudServer start() throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        final CameraCloudServer server = new CameraCloudServer(http);
        http.createContext("/", server::handle);
        http.start();
        return server;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public void addApp(String appId, String appSecret) {
        apps.put(appId, appSecret);
    }

    public void addDevice(String deviceId, String uid, String password) {
        devices.put(deviceId, new String[]{uid, password});
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        requests.add(path);
        String answer;
        if ("POST".equals(ex.getRequestMethod()) && path.endsWith("/api/partnerApp/info")) {
            Map<String, String> form = parseForm(readBody(ex.getRequestBody()));
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) {
                form.putAll(parseForm(raw));
            }
            answer = partnerAppInfo(form);
        } else if ("GET".equals(ex.getRequestMethod()) && path.contains("/api/authUser/deviceInfo/")) {
            answer = userDeviceInfo(ex.getRequestHeaders().getFirst("Authorization"), path.substring(path.lastIndexOf('/') + 1));
        } else {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        byte[] out = answer.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        OutputStream os = ex.getResponseBody();
        os.write(out);
        os.close();
    }

    private String partnerAppInfo(Map<String, String> form) {
        String appId = form.get("appId");
        String secret = appId == null ? null : apps.get(appId);
        if (secret == null) {
            return reply(40001, "unknown app", "");
        }
        String sign = form.remove("sign");
        if (sign == null || !sign.equals(sign(form, secret))) {
            return reply(40002, "bad sign", "");
        }
        String deviceId = form.get("thirdDeviceId");
        String[] device = deviceId == null ? null : devices.get(deviceId);
        if (device == null) {
            return reply(40004, "device not found", "");
        }
        String key = halfKey(deviceId) + form.get("timestamp");
        String iv = secret.replace("-", "").substring(0, 16);
        return reply(0, "success", encrypt(device[0] + "|" + device[1], key, iv));
    }

    private String userDeviceInfo(String authorization, String pid) {
        String[] device = devices.get(pid);
        if (authorization == null || !authorization.startsWith("Bearer ") || device == null) {
            return reply(40004, "device not found", "");
        }
        return "{\"code\":0,\"msg\":\"success\",\"data\":{\"deviceId\":\"" + device[0]
                + "\",\"devicePassword\":\"" + device[1] + "\"}}";
    }

    private static String reply(int code, String msg, String data) {
        return "{\"code\":" + code + ",\"msg\":\"" + msg + "\",\"data\":\"" + data + "\"}";
    }

    /** md5 hex of the non-empty fields sorted by name as k=v&k=v, followed by the app secret. */
    static String sign(Map<String, String> params, String secret) {
        List<String> keys = new ArrayList<>(params.keySet());
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String k : keys) {
            String v = params.get(k);
            if (v == null || v.isEmpty()) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(k).append('=').append(v);
        }
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest((sb + secret).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : d) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String halfKey(String id) {
        if (id.length() > 6) {
            return id.substring(id.length() - 6);
        }
        StringBuilder sb = new StringBuilder(id);
        while (sb.length() < 6) {
            sb.append('0');
        }
        return sb.toString();
    }

    private static String encrypt(String text, String key, String iv) {
        try {
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
            return Base64.getEncoder().encodeToString(c.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> parseForm(String body) throws IOException {
        Map<String, String> map = new LinkedHashMap<>();
        if (body == null || body.isEmpty()) {
            return map;
        }
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) {
                continue;
            }
            map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return map;
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        int n;
        while ((n = in.read(b)) != -1) {
            buf.write(b, 0, n);
        }
        return buf.toString("UTF-8");
    }
}
