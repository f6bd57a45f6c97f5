// Stand-in for the Qualerix open API's device discovery trigger: counts the calls of a known account token.
package com.qualerix.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

public final class DiscoveryHandler implements HttpHandler {

    public static final AtomicInteger TRIGGERS = new AtomicInteger();
    private final QualerixCloudServer cloud;

    DiscoveryHandler(QualerixCloudServer cloud) {
        this.cloud = cloud;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        if (cloud.userOfToken(exchange.getRequestHeaders().getFirst("Authorization")) == null) {
            QualerixCloudServer.send(exchange, 401, "{\"success\":false}");
            return;
        }
        TRIGGERS.incrementAndGet();
        QualerixCloudServer.send(exchange, 200, "{\"success\":true}");
    }
}
