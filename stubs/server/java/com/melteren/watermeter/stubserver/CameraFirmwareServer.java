// Stands in for the type-45 camera's firmware server (MCameraDeviceMoreActivity.deviceOptUrl, /web/deviceopt), on a loopback port.
package com.melteren.watermeter.stubserver;

import com.google.gson.JsonObject;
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
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * {@code POST /web/deviceopt} with the form act=firmwaredownload and verinfo=&lt;model&gt;_V&lt;version&gt;:
 * answers the newest firmware it holds for that model (statuscode 1, download url, md5, verinfo),
 * or statuscode 0 with a description when it holds none.
 */
public class CameraFirmwareServer {
    private final HttpServer http;
    /** model (the verinfo up to "_V") -> newest version, e.g. "upg_SJC9140_DA" -> "2.1.0" */
    public final Map<String, String> newest = new ConcurrentHashMap<>();

    private CameraFirmwareServer(HttpServer http) {
        this.http = http;
    }

    public static CameraFirmwareServer start() throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        final CameraFirmwareServer server = new CameraFirmwareServer(http);
        http.createContext("/web/deviceopt", server::handle);
        http.start();
        return server;
    }

    /** The address to give MCameraDeviceMoreActivity.deviceOptUrl. */
    public String deviceOptUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/web/deviceopt";
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : read(ex.getRequestBody()).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("act", form.get("act"));
        String verinfo = form.get("verinfo");
        String model = verinfo == null || !verinfo.contains("_V") ? null : verinfo.substring(0, verinfo.lastIndexOf("_V"));
        String version = model == null ? null : newest.get(model);
        if (!"firmwaredownload".equals(form.get("act")) || version == null) {
            answer.addProperty("statuscode", 0);
            answer.addProperty("desc", "no firmware for " + verinfo);
        } else {
            String file = model + "_V" + version;
            answer.addProperty("statuscode", 1);
            answer.addProperty("verinfo", file);
            // No context is created for /fw/ on this server, so fetching this download URL gets
            // the HttpServer's 404 rather than a firmware file.
            answer.addProperty("downloadurl", "http://127.0.0.1:" + http.getAddress().getPort() + "/fw/" + file + ".bin");
            // md5str here is the hex of String.hashCode of the file name, not an MD5 digest of any
            // firmware bytes, and filesize is always 4096.
            answer.addProperty("md5str", Integer.toHexString(file.hashCode()));
            answer.addProperty("filesize", 4096);
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json");
        ex.sendResponseHeaders(200, bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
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
