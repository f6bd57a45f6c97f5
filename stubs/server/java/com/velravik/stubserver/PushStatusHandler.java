// Stands in for the video platform's message push switch (/v5/msg GetMsgPushStatus, SetMsgPushStatus).
package com.velravik.stubserver;

import com.google.gson.JsonObject;

/**
 * Whether the platform pushes device messages to an account: store.pushStatus (1 open, 0 closed);
 * an account that never set it gets them.
 */
public class PushStatusHandler implements VelravikStubServer.Area {

    @Override
    public JsonObject handle(String cmd, JsonObject request, String token, PlatformStore store) {
        if (!"GetMsgPushStatus".equals(cmd) && !"SetMsgPushStatus".equals(cmd)) {
            return null;
        }
        String account = store.accountOf(token);
        if (account == null) {
            return PlatformStore.error(request, PlatformStore.CODE_TOKEN_EXPIRED);
        }
        JsonObject answer = PlatformStore.ok(request);
        if ("SetMsgPushStatus".equals(cmd)) {
            store.pushStatus.put(account, request.getAsJsonObject("body").get("push_status").getAsInt());
        } else {
            JsonObject out = new JsonObject();
            Integer status = store.pushStatus.get(account);
            out.addProperty("push_status", status == null ? 1 : status);
            answer.add("body", out);
        }
        return answer;
    }
}
