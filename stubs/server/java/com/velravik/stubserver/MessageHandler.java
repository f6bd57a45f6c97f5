// Stands in for the video platform's message api (/v5/msg: device message list).
package com.velravik.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MessageHandler implements VelravikStubServer.Area {

    @Override
    public JsonObject handle(String cmd, JsonObject request, String token, PlatformStore store) {
        if (!"GetPushMsgList".equals(cmd)) {
            return null;
        }
        String account = store.accountOf(token);
        if (account == null) {
            return PlatformStore.error(request, PlatformStore.CODE_TOKEN_EXPIRED);
        }
        JsonObject body = request.getAsJsonObject("body");
        String deviceId = AccountHandler.str(body, "device_id");
        List<String> mine = store.userDevices.get(account);
        if (mine == null || !mine.contains(deviceId)) {
            return PlatformStore.error(request, PlatformStore.CODE_NO_SUCH_DEVICE);
        }
        int type = body.get("msg_type").getAsInt();
        long before = body.get("start_time").getAsLong();
        int size = body.get("page_size").getAsInt();
        List<JsonObject> found = new ArrayList<>();
        List<JsonObject> all = store.messages.get(deviceId);
        for (int i = 0; all != null && i < all.size(); i++) {
            JsonObject msg = all.get(i);
            if ((type == 0 || msg.get("msg_type").getAsInt() == type)
                    && (before <= 0 || msg.get("create_time").getAsLong() < before)) {
                found.add(msg);
            }
        }
        Collections.sort(found, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(b.get("create_time").getAsLong(), a.get("create_time").getAsLong());
            }
        });
        JsonArray list = new JsonArray();
        for (int i = 0; i < found.size() && i < size; i++) {
            list.add(found.get(i));
        }
        JsonObject out = new JsonObject();
        out.add("msg_list", list);
        JsonObject answer = PlatformStore.ok(request);
        answer.add("body", out);
        return answer;
    }
}
