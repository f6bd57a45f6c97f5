// Stand-in for the Qualerix third-party authorisation service: binds, lists and unbinds the auths of an account.
package com.qualerix.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class ThirdAuthHandler implements HttpHandler {

    private final QualerixCloudServer cloud;
    /** user id -> (type -> info) */
    private final Map<String, Map<String, String>> auths = new ConcurrentHashMap<>();

    ThirdAuthHandler(QualerixCloudServer cloud) {
        this.cloud = cloud;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = QualerixCloudServer.parseForm(exchange.getRequestURI().getRawQuery());
        String userId = cloud.userOfToken(params.get("token"));
        if (userId == null) {
            QualerixCloudServer.send(exchange, 401, "{\"success\":false,\"code\":\"TOKEN_INVALID\"}");
            return;
        }
        Map<String, String> mine = auths.computeIfAbsent(userId, k -> new ConcurrentHashMap<>());
        if (path.equals("/third/bind.do")) {
            mine.put(String.valueOf(params.get("type")), String.valueOf(params.get("info")));
            QualerixCloudServer.send(exchange, 200, "{\"success\":true}");
        } else if (path.equals("/third/unbindThirdAuth.do")) {
            boolean removed = mine.remove(String.valueOf(params.get("type"))) != null;
            QualerixCloudServer.send(exchange, 200, "{\"success\":" + removed + "}");
        } else if (path.equals("/third/getThirdAuthByAccount.do")) {
            StringBuilder list = new StringBuilder();
            for (Map.Entry<String, String> e : mine.entrySet()) {
                if (list.length() > 0) {
                    list.append(',');
                }
                list.append("{\"type\":\"").append(e.getKey()).append("\",\"info\":\"").append(e.getValue()).append("\"}");
            }
            QualerixCloudServer.send(exchange, 200, "{\"success\":true,\"data\":[" + list + "]}");
        } else {
            QualerixCloudServer.send(exchange, 404, "{\"success\":false}");
        }
    }
}
