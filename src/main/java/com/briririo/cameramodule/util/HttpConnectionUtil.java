/*
 * One shared instance runs GET calls and form-encoded POST calls on the calling thread and returns
 * the body as UTF-8 text. Both methods use encode to turn maps into key=value pairs and readBody
 * to check the status and read the body. Exceptions are logged through ViseLog and turned into
 * null, and an opened connection is disconnected in every case.
 */
package com.briririo.cameramodule.util;

import com.briririo.util.log.ViseLog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Blocking HTTP calls of the camera module to its server; each gives the response body, or null
 * when the call fails or the status is not 200.
 */
public class HttpConnectionUtil {
    private static final int TIMEOUT_MS = 10000;
    /**
     * The class has no instance state, so this one object can serve every thread.
     */
    private static final HttpConnectionUtil HTTP = new HttpConnectionUtil();

    public static HttpConnectionUtil getHttp() {
        return HTTP;
    }

    /**
     * GET with the given request headers.
     */
    public String getRequset(String url, Map<String, String> headers) {
        // The call blocks until the server answers or a ten-second limit runs out, so callers must
        // be off the main thread.
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            if (headers != null) {
                for (Map.Entry<String, String> e : headers.entrySet()) {
                    conn.setRequestProperty(e.getKey(), e.getValue());
                }
            }
            return readBody(conn);
        } catch (Exception e) {
            ViseLog.e("GET " + url + " failed: " + e);
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * POST: params go in the query string, body as a form.
     */
    public String postRequset(String url, Map<String, String> params, Map<String, String> body) {
        HttpURLConnection conn = null;
        try {
            String query = encode(params);
            // The params are joined with & when the URL already has a query, and with ? otherwise.
            // For example, a URL ending in /list?a=1 with params {b=2} becomes /list?a=1&b=2. With
            // no params, the URL is used unchanged.
            String fullUrl = query.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + query;
            conn = (HttpURLConnection) new URL(fullUrl).openConnection();
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=utf-8");
            // The body is always written, so a null or empty body map sends a zero-length form.
            byte[] data = encode(body).getBytes("UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(data);
            out.close();
            return readBody(conn);
        } catch (Exception e) {
            ViseLog.e("POST " + url + " failed: " + e);
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Entries with a null value are skipped. Keys and values are URL-encoded as UTF-8, and the
     * pairs follow the map's iteration order. For example, {name="a b", x=null} gives "name=a+b",
     * and a null map gives "".
     */
    private static String encode(Map<String, String> map) throws Exception {
        StringBuilder sb = new StringBuilder();
        if (map != null) {
            for (Map.Entry<String, String> e : map.entrySet()) {
                if (e.getValue() == null) {
                    continue;
                }
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
            }
        }
        return sb.toString();
    }

    private static String readBody(HttpURLConnection conn) throws Exception {
        // Only status 200 counts as success, so any other code is logged with the URL and gives
        // null.
        if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
            ViseLog.e("HTTP " + conn.getResponseCode() + " " + conn.getURL());
            return null;
        }
        InputStream in = conn.getInputStream();
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        int n;
        while ((n = in.read(b)) != -1) {
            buf.write(b, 0, n);
        }
        in.close();
        return buf.toString("UTF-8");
    }
}
