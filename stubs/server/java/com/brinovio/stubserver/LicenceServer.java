// Stand-in for the panorama render SDK's licence (access) server (/AccessCenter/sdk/...): it always refuses.
package com.brinovio.stubserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Every permission query is refused (code 403) whatever the cookie; reported actions are taken
 * and answered with code 0. {@link #requests} keeps "METHOD path cookie" of each request.
 */
public class LicenceServer {
    private final HttpServer http;
    public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

    private LicenceServer(HttpServer http) {
        this.http = http;
    }

    public static LicenceServer start() throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        final LicenceServer server = new LicenceServer(http);
        http.createContext("/AccessCenter/sdk/", ex -> {
            String path = ex.getRequestURI().getPath();
            server.requests.add(ex.getRequestMethod() + " " + path + " " + ex.getRequestHeaders().getFirst("Cookie"));
            String body = path.endsWith("/queryPermission")
                    ? "{\"code\":403,\"msg\":\"no permission for this application\"}"
                    : "{\"code\":0,\"msg\":\"ok\"}";
            byte[] out = body.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, out.length);
            OutputStream os = ex.getResponseBody();
            os.write(out);
            os.close();
        });
        http.start();
        return server;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }
}
