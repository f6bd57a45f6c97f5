// Stand-in for the Qualerix account server: password and partner-token login, token refresh, revoke.
package com.qualerix.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.Map;
import java.util.UUID;

final class AccountHandler implements HttpHandler {

    private final QualerixCloudServer cloud;

    AccountHandler(QualerixCloudServer cloud) {
        this.cloud = cloud;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> form = QualerixCloudServer.parseForm(QualerixCloudServer.readBody(exchange));
        if (path.equals("/thirdCompany/bind.do")) {
            String[] required = {"access_key", "company_user_id", "token", "timestamp", "sign", "client_id"};
            for (String key : required) {
                if (isEmpty(form.get(key))) {
                    QualerixCloudServer.send(exchange, 400, "{\"error\":\"invalid_request\",\"missing\":\"" + key + "\"}");
                    return;
                }
            }
            issue(exchange, "qx-" + form.get("company_user_id"));
        } else if (path.equals("/oauth/token.do")) {
            if ("refresh_token".equals(form.get("grant_type"))) {
                String userId = cloud.refreshTokens.remove(String.valueOf(form.get("refresh_token")));
                if (userId == null) {
                    QualerixCloudServer.send(exchange, 401, "{\"error\":\"invalid_grant\"}");
                } else {
                    issue(exchange, userId);
                }
            } else {
                QualerixCloudServer.send(exchange, 401, "{\"error\":\"invalid_grant\"}");
            }
        } else if (path.equals("/oauth/revoke.do")) {
            cloud.tokens.remove(String.valueOf(form.get("token")));
            QualerixCloudServer.send(exchange, 200, "{\"success\":true}");
        } else {
            QualerixCloudServer.send(exchange, 404, "{\"error\":\"not_found\"}");
        }
    }

    private void issue(HttpExchange exchange, String userId) throws IOException {
        String access = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        cloud.tokens.put(access, userId);
        cloud.refreshTokens.put(refresh, userId);
        QualerixCloudServer.send(exchange, 200, "{\"user_id\":\"" + userId + "\",\"access_token\":\"" + access
                + "\",\"refresh_token\":\"" + refresh + "\",\"expires_in\":7200}");
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
