// Stands in for the video platform's data: accounts, tokens, devices, messages, firmware.
package com.velravik.stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * What the platform stand-in knows; tests and the start command fill it.
 */
public class PlatformStore {

    public static final int CODE_TOKEN_EXPIRED = 80020;
    /** the session was ended by a sign-in of its account on another phone */
    public static final int CODE_SESSION_EXPIRED = 80021;
    public static final int CODE_LOGIN_MISMATCH = 80022;
    public static final int CODE_ACCOUNT_NOT_EXIST = 1002;
    public static final int CODE_NO_SUCH_DEVICE = 2201;
    public static final int CODE_ACCOUNT_EXISTS = 2152;
    public static final int CODE_VERIFY_CODE_WRONG = 2150;
    /** a new password too short (an empty one) */
    public static final int CODE_PASSWORD_TOO_SHORT = 1100;
    public static final int CODE_AGREEMENT_NOT_ACCEPTED = 1012;
    public static final int CODE_DEVICE_ADDED = 2202;

    /** account name -> password */
    public final Map<String, String> passwords = new HashMap<>();
    /** account name -> user id */
    public final Map<String, String> userIds = new HashMap<>();
    /** access token -> account name */
    public final Map<String, String> accessTokens = new HashMap<>();
    /** refresh token -> account name */
    public final Map<String, String> refreshTokens = new HashMap<>();
    /** access tokens ended by a later sign-in of their account */
    public final Set<String> endedSessions = new HashSet<>();
    /** host name -> address the DNS service answers */
    public final Map<String, String> hosts = new HashMap<>();
    /** a page the DNS service answers instead of its hosts while set (as a portal of a hotel Wi-Fi does) */
    public String dnsPage;
    /** device id -> device record (fields as the platform sends them) */
    public final Map<String, JsonObject> devices = new HashMap<>();
    /** account name -> device ids */
    public final Map<String, List<String>> userDevices = new HashMap<>();
    /** device id -> messages */
    public final Map<String, List<JsonObject>> messages = new HashMap<>();
    /** device id -> {current rom version, newest rom version, change log, url, md5} */
    public final Map<String, JsonObject> roms = new HashMap<>();
    /** version of the user agreement in force; an account must accept it */
    public String agreementVersion = "1.0";
    /** account name -> agreement version the account accepted */
    public final Map<String, String> acceptedAgreements = new HashMap<>();
    /** account name -> the verification code last sent to it (what the user reads off the SMS or mail) */
    public final Map<String, String> verifyCodes = new HashMap<>();
    /** IoT device id (hub, or hub_sub) -> command name ("obtain_x") -> the device's last report of it */
    public final Map<String, Map<String, JsonObject>> iotReports = new HashMap<>();
    /** hub id -> sub-devices waiting to be paired with it (they join while it pairs) */
    public final Map<String, List<JsonObject>> pairableSubDevices = new HashMap<>();

    /** device id -> accounts that accepted it as a share */
    public final Map<String, List<String>> sharers = new HashMap<>();
    /** account name -> its system messages (fields as the platform sends them) */
    public final Map<String, List<JsonObject>> systemMessages = new HashMap<>();
    /** account name -> message push switch (1 on, 0 off; on until set) */
    public final Map<String, Integer> pushStatus = new HashMap<>();
    /** account name -> alias (like_name) */
    public final Map<String, String> accountAliases = new HashMap<>();
    /** account name -> portrait url */
    public final Map<String, String> accountPhotos = new HashMap<>();

    /** smart-link check code -> ids of the devices that joined the Wi-Fi with it */
    public final Map<String, List<String>> wifiDevices = new HashMap<>();
    /** the countries an account may belong to {region_code, country_name, phone_code, is_default, flag_url} */
    public final List<JsonObject> countries = new ArrayList<>();

    /** Posts a system message to an account (newest last) and gives it an id. */
    public JsonObject addSystemMessage(String account, JsonObject msg) {
        List<JsonObject> list = systemMessages.get(account);
        if (list == null) {
            list = new ArrayList<>();
            systemMessages.put(account, list);
        }
        msg.addProperty("msg_id", "sys" + UUID.randomUUID().toString().replace("-", "").substring(0, 12));
        if (!msg.has("create_time")) {
            msg.addProperty("create_time", System.currentTimeMillis());
        }
        msg.addProperty("is_read", 0);
        list.add(msg);
        return msg;
    }

    public PlatformStore() {
        addCountry("CN", "China", "86", false);
        addCountry("US", "United States", "1", true);
        addCountry("GB", "United Kingdom", "44", false);
    }

    public void addCountry(String regionCode, String name, String phoneCode, boolean isDefault) {
        JsonObject country = new JsonObject();
        country.addProperty("region_code", regionCode);
        country.addProperty("country_name", name);
        country.addProperty("phone_code", phoneCode);
        country.addProperty("is_default", isDefault ? 1 : 0);
        country.addProperty("flag_url", "http://127.0.0.1/flags/" + regionCode + ".png");
        countries.add(country);
    }

    public void addAccount(String account, String password) {
        passwords.put(account, password);
        userIds.put(account, "u" + Math.abs(account.hashCode()));
    }

    public String newToken(Map<String, String> tokens, String account) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, account);
        return token;
    }

    public String accountOf(String token) {
        return token == null ? null : accessTokens.get(token);
    }

    public void addDevice(String account, JsonObject device) {
        String id = device.get("device_id").getAsString();
        devices.put(id, device);
        List<String> ids = userDevices.get(account);
        if (ids == null) {
            ids = new ArrayList<>();
            userDevices.put(account, ids);
        }
        if (!ids.contains(id)) {
            ids.add(id);
        }
    }

    public static JsonObject ok(JsonObject request) {
        JsonObject answer = new JsonObject();
        answer.addProperty("request_id", request.has("request_id") ? request.get("request_id").getAsInt() : 0);
        answer.addProperty("code", 0);
        answer.addProperty("msg", "ok");
        return answer;
    }

    /** The ok answer carrying the command's body. */
    public static JsonObject ok(JsonObject request, JsonObject body) {
        JsonObject answer = ok(request);
        answer.add("body", body);
        return answer;
    }

    public static JsonObject error(JsonObject request, int code) {
        JsonObject answer = ok(request);
        answer.addProperty("code", code);
        answer.addProperty("msg", "error " + code);
        return answer;
    }
}
