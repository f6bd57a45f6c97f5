// Stand-in for the Qualerix channel registration: gives a logged-in phone its MQTT client id, credentials and broker.
package com.qualerix.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.Map;

final class ChannelRegisterHandler implements HttpHandler {

    private final QualerixCloudServer cloud;

    ChannelRegisterHandler(QualerixCloudServer cloud) {
        this.cloud = cloud;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = QualerixCloudServer.parseForm(QualerixCloudServer.readBody(exchange));
        String userId = cloud.userOfToken(form.get("token"));
        if (userId == null) {
            QualerixCloudServer.send(exchange, 403, "{\"error\":\"token_invalid\"}");
            return;
        }
        QualerixCloudServer.send(exchange, 200, "{\"clientId\":\"app-" + userId + "-" + System.nanoTime()
                + "\",\"username\":\"" + userId + "\",\"password\":\"" + form.get("token")
                + "\",\"serverUri\":\"" + cloud.getMqttUrl() + "\"}");
    }
}
