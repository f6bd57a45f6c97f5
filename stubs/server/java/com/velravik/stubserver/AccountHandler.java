// Stands in for the video platform's account api (/v5/user: login, token refresh, logout, register, verify code, reset password, user agreement, user info, nickname, portrait, password change, answering a share; /v5/client: country codes).
package com.velravik.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Random;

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
            // a sign-in on another phone ends the account's earlier sessions
            store.accessTokens.entrySet().removeIf(e -> name.equals(e.getValue()) && store.endedSessions.add(e.getKey()));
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
        if ("UserInfo".equals(cmd) || "UserSetLikeName".equals(cmd) || "UserSetPhoto".equals(cmd)
                || "UserEdit".equals(cmd) || "HandleDeviceShare".equals(cmd)) {
            String account = store.accountOf(token);
            if (account == null) {
                return PlatformStore.error(request, PlatformStore.CODE_TOKEN_EXPIRED);
            }
            if ("HandleDeviceShare".equals(cmd)) {
                return DeviceShareHandler.answerShare(request, account, store);
            }
            if ("UserSetLikeName".equals(cmd)) {
                store.accountAliases.put(account, str(body, "like_name"));
            } else if ("UserSetPhoto".equals(cmd)) {
                store.accountPhotos.put(account, str(body, "photo_url"));
            } else if ("UserEdit".equals(cmd)) {
                if (!store.passwords.get(account).equals(str(body, "old_password"))) {
                    return PlatformStore.error(request, PlatformStore.CODE_LOGIN_MISMATCH);
                }
                store.passwords.put(account, str(body, "new_password"));
            }
            JsonObject answer = PlatformStore.ok(request);
            if ("UserInfo".equals(cmd)) {
                JsonObject out = new JsonObject();
                out.addProperty("user_id", store.userIds.get(account));
                out.addProperty("username", account);
                out.addProperty("nickname", store.accountAliases.get(account));
                out.addProperty("photo_url", store.accountPhotos.get(account));
                out.addProperty(account.contains("@") ? "email" : "phone", account);
                answer.add("body", out);
            }
            return answer;
        }
        if ("UserReg".equals(cmd) || "UserForgetPwd".equals(cmd)) {
            // sends a verification code: a new name for registering, a known one for a reset
            String name = str(body, "username");
            boolean known = store.passwords.containsKey(name);
            if ("UserReg".equals(cmd) && known) {
                return PlatformStore.error(request, PlatformStore.CODE_ACCOUNT_EXISTS);
            }
            if ("UserForgetPwd".equals(cmd) && !known) {
                return PlatformStore.error(request, PlatformStore.CODE_ACCOUNT_NOT_EXIST);
            }
            store.verifyCodes.put(name, String.format("%06d", RANDOM.nextInt(1000000)));
            JsonObject answer = PlatformStore.ok(request);
            JsonObject out = new JsonObject();
            out.addProperty("verify_type", name != null && name.contains("@") ? 2 : 1);
            answer.add("body", out);
            return answer;
        }
        if ("VerifyUserName".equals(cmd)) {
            return codeMatches(store, body) ? PlatformStore.ok(request)
                    : PlatformStore.error(request, PlatformStore.CODE_VERIFY_CODE_WRONG);
        }
        if ("UserRegCheck".equals(cmd)) {
            String name = str(body, "username");
            if (store.passwords.containsKey(name)) {
                return PlatformStore.error(request, PlatformStore.CODE_ACCOUNT_EXISTS);
            }
            if (!codeMatches(store, body)) {
                return PlatformStore.error(request, PlatformStore.CODE_VERIFY_CODE_WRONG);
            }
            store.verifyCodes.remove(name);
            store.addAccount(name, str(body, "password"));
            // the agreement counts as accepted only when it was sent accepted (else the login asks for it)
            if (body.has("accept_agreement") && body.get("accept_agreement").getAsBoolean()
                    && store.agreementVersion.equals(str(body, "agreement_ver"))) {
                store.acceptedAgreements.put(name, store.agreementVersion);
            }
            JsonObject answer = PlatformStore.ok(request);
            JsonObject out = new JsonObject();
            out.addProperty("user_id", store.userIds.get(name));
            out.addProperty("access_token", store.newToken(store.accessTokens, name));
            out.addProperty("refresh_token", store.newToken(store.refreshTokens, name));
            out.addProperty("expire_time", System.currentTimeMillis() / 1000 + TOKEN_LIFE);
            answer.add("body", out);
            return answer;
        }
        if ("UserForgetPwdCheck".equals(cmd)) {
            String name = str(body, "username");
            if (!store.passwords.containsKey(name)) {
                return PlatformStore.error(request, PlatformStore.CODE_ACCOUNT_NOT_EXIST);
            }
            if (!codeMatches(store, body)) {
                return PlatformStore.error(request, PlatformStore.CODE_VERIFY_CODE_WRONG);
            }
            String password = str(body, "password");
            if (password == null || password.isEmpty()) {
                return PlatformStore.error(request, PlatformStore.CODE_PASSWORD_TOO_SHORT);
            }
            store.verifyCodes.remove(name);
            store.passwords.put(name, password);
            // signed-in sessions of the account end with the old password
            store.accessTokens.values().removeIf(name::equals);
            store.refreshTokens.values().removeIf(name::equals);
            return PlatformStore.ok(request);
        }
        if ("GetUserAgreement".equals(cmd) || "UserAgreementCheck".equals(cmd)) {
            JsonObject out = agreement(store);
            if ("UserAgreementCheck".equals(cmd)) {
                String account = store.accountOf(token);
                if (account == null) {
                    return PlatformStore.error(request, PlatformStore.CODE_TOKEN_EXPIRED);
                }
                out.addProperty("need_accept",
                        store.agreementVersion.equals(store.acceptedAgreements.get(account)) ? 0 : 1);
            }
            return PlatformStore.ok(request, out);
        }
        if ("AcceptUserAgreement".equals(cmd)) {
            String account = store.accountOf(token);
            if (account == null) {
                return PlatformStore.error(request, PlatformStore.CODE_TOKEN_EXPIRED);
            }
            if (!store.agreementVersion.equals(str(body, "agreement_version"))) {
                return PlatformStore.error(request, PlatformStore.CODE_AGREEMENT_NOT_ACCEPTED);
            }
            store.acceptedAgreements.put(account, store.agreementVersion);
            return PlatformStore.ok(request);
        }
        if ("CountryCode".equals(cmd)) {
            JsonArray codes = new JsonArray();
            for (JsonObject country : store.countries) {
                JsonObject code = agreement(store);
                for (Map.Entry<String, JsonElement> field : country.entrySet()) {
                    code.add(field.getKey(), field.getValue());
                }
                codes.add(code);
            }
            JsonObject out = new JsonObject();
            out.add("country_codes", codes);
            return PlatformStore.ok(request, out);
        }
        return null;
    }

    private static final Random RANDOM = new Random();

    private static boolean codeMatches(PlatformStore store, JsonObject body) {
        String sent = store.verifyCodes.get(str(body, "username"));
        return sent != null && sent.equals(str(body, "verify_code"));
    }

    private static JsonObject agreement(PlatformStore store) {
        JsonObject out = new JsonObject();
        out.addProperty("agreement_ver", store.agreementVersion);
        out.addProperty("agreement_url", "http://127.0.0.1/agreement/" + store.agreementVersion + "/index.html");
        out.addProperty("agreement_term_url", "http://127.0.0.1/agreement/" + store.agreementVersion + "/terms.html");
        out.addProperty("agreement_privacy_url", "http://127.0.0.1/agreement/" + store.agreementVersion + "/privacy.html");
        return out;
    }

    static String str(JsonObject body, String name) {
        return body.has(name) && !body.get(name).isJsonNull() ? body.get(name).getAsString() : null;
    }
}
