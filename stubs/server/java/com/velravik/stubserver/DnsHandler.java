// Stands in for the video platform's DNS service (POST /query).
package com.velravik.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Answers every host it stores with its address.
 */
public class DnsHandler {

    public JsonObject handle(JsonObject request, PlatformStore store) {
        JsonObject answer = PlatformStore.ok(request);
        JsonArray body = new JsonArray();
        for (Map.Entry<String, String> entry : store.hosts.entrySet()) {
            JsonObject item = new JsonObject();
            item.addProperty("domain_name", entry.getKey());
            item.addProperty("ip", entry.getValue());
            body.add(item);
        }
        answer.add("body", body);
        return answer;
    }
}
