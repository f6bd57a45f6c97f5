// Stands in for the video platform's sign-up api (/v5/user: send a code, check it, create the account).
package com.velravik.stubserver;

import com.google.gson.JsonObject;

import java.util.Random;

/**
 * UserReg "sends" a six-digit code (kept in {@link PlatformStore#verifyCodes}, where a test reads
 * it as the user would read the SMS), VerifyUserName checks it, UserRegCheck creates the account
 * with it and signs it in.
 */
public class RegisterHandler implements VelravikStubServer.Area {

    public static final int CODE_ACCOUNT_EXISTS = 2152;
    public static final int CODE_WRONG_VERIFY_CODE = 2150;
    private static final long TOKEN_LIFE = 7 * 24 * 3600L;

    private final Random mRandom = new Random();

    @Override
    public JsonObject handle(String cmd, JsonObject request, String token, PlatformStore store) {
        JsonObject body = request.has("body") && request.get("body").isJsonObject()
                ? request.getAsJsonObject("body") : new JsonObject();
        String name = AccountHandler.str(body, "username");
        if ("UserReg".equals(cmd)) {
            if (store.passwords.containsKey(name)) {
                return PlatformStore.error(request, CODE_ACCOUNT_EXISTS);
            }
            store.verifyCodes.put(name, String.format("%06d", mRandom.nextInt(1000000)));
            JsonObject out = new JsonObject();
            out.addProperty("verify_type", 1);
            JsonObject answer = PlatformStore.ok(request);
            answer.add("body", out);
            return answer;
        }
        if ("VerifyUserName".equals(cmd)) {
            String code = store.verifyCodes.get(name);
            if (code == null || !code.equals(AccountHandler.str(body, "verify_code"))) {
                return PlatformStore.error(request, CODE_WRONG_VERIFY_CODE);
            }
            return PlatformStore.ok(request);
        }
        if ("UserRegCheck".equals(cmd)) {
            if (store.passwords.containsKey(name)) {
                return PlatformStore.error(request, CODE_ACCOUNT_EXISTS);
            }
            String code = store.verifyCodes.get(name);
            if (code == null || !code.equals(AccountHandler.str(body, "verify_code"))) {
                return PlatformStore.error(request, CODE_WRONG_VERIFY_CODE);
            }
            store.verifyCodes.remove(name);
            store.addAccount(name, AccountHandler.str(body, "password"));
            JsonObject out = new JsonObject();
            out.addProperty("user_id", store.userIds.get(name));
            out.addProperty("access_token", store.newToken(store.accessTokens, name));
            out.addProperty("refresh_token", store.newToken(store.refreshTokens, name));
            out.addProperty("expire_time", System.currentTimeMillis() / 1000 + TOKEN_LIFE);
            JsonObject answer = PlatformStore.ok(request);
            answer.add("body", out);
            return answer;
        }
        return null;
    }
}
