/*
 * create builds a request and addHeader collects headers in insertion order. get or post then runs
 * the request once on a new thread, and the resulting body goes to the listener through a Handler
 * on the main looper. When a static server base is set, it replaces the scheme, host and port of
 * every URL, while the path and query are kept. Every failure, including any status other than
 * 200, becomes a null body rather than an exception.
 */
package com.brinovio.lib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One request of the SDK to its access server, run on a background thread; the listener hears
 * the body (null on failure) on the main thread, with the method name the request was made for.
 * {@link #setServer} points every request at another server (scheme, host and port), keeping the
 * path.
 */
class HttpRequest {
    /**
     * The field is static and volatile, so it is shared by every request and a change is seen by
     * requests sent later from any thread.
     */
    private static volatile String server;

    private final String url;
    private final String postValue;
    private final ResponseListener listener;
    private final String method;
    private final Context context;
    private final Map<String, String> headers = new LinkedHashMap<>();

    private HttpRequest(String url, String postValue, ResponseListener listener, String method, Context context) {
        this.url = url;
        this.postValue = postValue;
        this.listener = listener;
        this.method = method;
        this.context = context;
    }

    static HttpRequest create(String url, String postValue, ResponseListener listener, String method, Context context) {
        return new HttpRequest(url, postValue, listener, method, context);
    }

    /** The server all requests go to ("http://127.0.0.1:8080"), or null for the one each names. */
    static void setServer(String baseUrl) {
        server = baseUrl;
    }

    void addHeader(String name, String value) {
        headers.put(name, value);
    }

    /**
     * Each call starts a new thread, so calling get or post twice sends the request twice.
     */
    void get() {
        send("GET");
    }

    void post() {
        send("POST");
    }

    private void send(final String verb) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The blocking connection runs off the main thread, because Android rejects
                // network access on the main thread.
                final String body = execute(verb);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // With no listener, the body is read and then dropped.
                        if (listener != null) {
                            listener.onResponse(method, body, context);
                        }
                    }
                });
            }
        }, "brinovio-http").start();
    }

    /**
     * getFile returns the path plus the query. A URL with path and query /v1/auth?x=1 is sent to
     * the server base followed by /v1/auth?x=1. A URL with no path gets "/" appended.
     */
    private String target() throws Exception {
        if (server == null) {
            return url;
        }
        URL u = new URL(url);
        String file = u.getFile();
        return server + (file.isEmpty() ? "/" : file);
    }

    private String execute(String verb) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(target()).openConnection();
            conn.setRequestMethod(verb);
            // Connecting and reading are each limited to ten seconds. A timeout throws and ends in
            // a null body.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            for (Map.Entry<String, String> h : headers.entrySet()) {
                conn.setRequestProperty(h.getKey(), h.getValue());
            }
            // A body is written only for POST when postValue is set, and a GET ignores postValue.
            // Content-Type is set after the caller's headers, so it replaces any header of that
            // name.
            if ("POST".equals(verb) && postValue != null) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/json;charset=utf-8");
                OutputStream out = conn.getOutputStream();
                out.write(postValue.getBytes("UTF-8"));
                out.close();
            }
            // Only 200 counts as success, so other 2xx codes also give null.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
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
            // The body is decoded as UTF-8 whatever charset the server declares.
            return buf.toString("UTF-8");
        } catch (Exception e) {
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
