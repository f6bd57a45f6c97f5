// Stands in for the video platform's message api (/v5/msg: device message list, system messages and their read mark, the message push switch).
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
        if (!"GetPushMsgList".equals(cmd) && !"GetSysMsgList".equals(cmd) && !"SetSysMsgRead".equals(cmd)
                && !"GetMsgPushStatus".equals(cmd) && !"SetMsgPushStatus".equals(cmd)) {
            return null;
        }
        String account = store.accountOf(token);
        if (account == null) {
            return PlatformStore.error(request, PlatformStore.CODE_TOKEN_EXPIRED);
        }
        if (!"GetPushMsgList".equals(cmd)) {
            return system(cmd, request, account, store);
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
        return PlatformStore.ok(request, out);
    }

    private JsonObject system(String cmd, JsonObject request, String account, PlatformStore store) {
        JsonObject body = request.has("body") && request.get("body").isJsonObject()
                ? request.getAsJsonObject("body") : new JsonObject();
        JsonObject answer = PlatformStore.ok(request);
        JsonObject out = new JsonObject();
        if ("GetMsgPushStatus".equals(cmd)) {
            Integer status = store.pushStatus.get(account);
            out.addProperty("push_status", status == null ? 1 : status);
            answer.add("body", out);
            return answer;
        }
        if ("SetMsgPushStatus".equals(cmd)) {
            store.pushStatus.put(account, body.get("push_status").getAsInt());
            return answer;
        }
        List<JsonObject> all = store.systemMessages.get(account);
        if ("SetSysMsgRead".equals(cmd)) {
            String id = AccountHandler.str(body, "msg_id");
            for (int i = 0; all != null && i < all.size(); i++) {
                if (all.get(i).get("msg_id").getAsString().equals(id)) {
                    all.get(i).addProperty("is_read", 1);
                    return answer;
                }
            }
            return PlatformStore.error(request, PlatformStore.CODE_NO_SUCH_DEVICE);
        }
        // GetSysMsgList: newest first, older than end_time, at most count
        long end = body.has("end_time") ? body.get("end_time").getAsLong() : Long.MAX_VALUE;
        int count = body.has("count") ? body.get("count").getAsInt() : 20;
        JsonArray list = new JsonArray();
        for (int i = all == null ? -1 : all.size() - 1; i >= 0 && list.size() < count; i--) {
            if (all.get(i).get("create_time").getAsLong() < end) {
                list.add(all.get(i));
            }
        }
        out.add("msg_list", list);
        answer.add("body", out);
        return answer;
    }
}
