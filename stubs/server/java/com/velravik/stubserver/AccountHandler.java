// Stands in for the video platform's account api (/v5/user: login, token refresh, logout).
package com.velravik.stubserver;

import com.google.gson.JsonObject;

public class AccountHandler implements VelravikStubServer.Area {

    private static final long TOKEN_LIFE = 7 * 24 * 3600L;

    @Override
    public JsonObject handle(String cmd, JsonObject request, String token, PlatformStore store) {
        JsonObject body = request.has("body") && request.get("body").isJsonObject()
                ? request.getAsJsonObject("body") : new JsonObject();
        if ("UserLogin".equals(cmd)) {
            String name = str(body, "username");
            String password = store.passwords.get(name);
            if (password == null) {
                return PlatformStore.error(request, PlatformStore.CODE_ACCOUNT_NOT_EXIST);
            }
            if (!password.equals(str(body, "password"))) {
                return PlatformStore.error(request, PlatformStore.CODE_LOGIN_MISMATCH);
            }
            JsonObject answer = PlatformStore.ok(request);
            JsonObject out = new JsonObject();
            out.addProperty("user_id", store.userIds.get(name));
            out.addProperty("username", name);
            out.addProperty("access_token", store.newToken(store.accessTokens, name));
            out.addProperty("refresh_token", store.newToken(store.refreshTokens, name));
            out.addProperty("expire_time", System.currentTimeMillis() / 1000 + TOKEN_LIFE);
            out.addProperty("is_perfect", 1);
            answer.add("body", out);
            return answer;
        }
        if ("RefreshAccessToken".equals(cmd)) {
            String name = store.refreshTokens.remove(str(body, "refresh_token"));
            if (name == null) {
                return PlatformStore.error(request, PlatformStore.CODE_TOKEN_EXPIRED);
            }
            // the old access tokens of this account stop working
            store.accessTokens.values().removeIf(name::equals);
            JsonObject answer = PlatformStore.ok(request);
            JsonObject out = new JsonObject();
            out.addProperty("access_token", store.newToken(store.accessTokens, name));
            out.addProperty("refresh_token", store.newToken(store.refreshTokens, name));
            out.addProperty("expire_time", System.currentTimeMillis() / 1000 + TOKEN_LIFE);
            answer.add("body", out);
            return answer;
        }
        if ("UserLogout".equals(cmd)) {
            if (store.accountOf(token) == null) {
                return PlatformStore.error(request, PlatformStore.CODE_TOKEN_EXPIRED);
            }
            store.accessTokens.remove(token);
            return PlatformStore.ok(request);
        }
        return null;
    }

    static String str(JsonObject body, String name) {
        return body.has(name) && !body.get(name).isJsonNull() ? body.get(name).getAsString() : null;
    }
}
