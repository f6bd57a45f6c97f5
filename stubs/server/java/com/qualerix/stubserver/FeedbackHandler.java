// Stand-in for the Qualerix feedback and tracing collectors: keeps what was posted.
package com.qualerix.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FeedbackHandler implements HttpHandler {

    public static final List<String> RECEIVED = new CopyOnWriteArrayList<>();

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String body = QualerixCloudServer.readBody(exchange);
        Map<String, String> form = QualerixCloudServer.parseForm(body);
        String feedback = form.containsKey("feedback") ? form.get("feedback") : body;
        if (feedback == null || feedback.isEmpty()) {
            QualerixCloudServer.send(exchange, 400, "{\"success\":false}");
            return;
        }
        RECEIVED.add(feedback);
        QualerixCloudServer.send(exchange, 200, "{\"success\":true}");
    }
}
