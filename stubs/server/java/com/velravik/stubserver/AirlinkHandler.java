// Stands in for the video platform's smart-link api (/v5/airlink: Serial encodes a Wi-Fi for the phone to send, GetDevices lists the devices that joined with its check code).
package com.velravik.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.Random;

public class AirlinkHandler implements VelravikStubServer.Area {

    private static final Random RANDOM = new Random();

    @Override
    public JsonObject handle(String cmd, JsonObject request, String token, PlatformStore store) {
        if (!"GetSerialWifiInfo".equals(cmd) && !"GetWifiDevices".equals(cmd)) {
            return null;
        }
        String account = store.accountOf(token);
        if (account == null) {
            return PlatformStore.error(request, PlatformStore.CODE_TOKEN_EXPIRED);
        }
        JsonObject body = request.getAsJsonObject("body");
        JsonObject out = new JsonObject();
        if ("GetSerialWifiInfo".equals(cmd)) {
            String checkCode = String.format("%08x", RANDOM.nextInt());
            JsonObject wifi = new JsonObject();
            wifi.addProperty("ssid", AccountHandler.str(body, "ssid"));
            wifi.addProperty("password", AccountHandler.str(body, "password"));
            wifi.add("bssid", body.get("bssid"));
            wifi.addProperty("check_code", checkCode);
            out.addProperty("serial_wifi_info", encode(wifi));
            out.addProperty("check_code", checkCode);
        } else {
            JsonArray ids = new JsonArray();
            List<String> joined = store.wifiDevices.get(AccountHandler.str(body, "check_code"));
            for (int i = 0; joined != null && i < joined.size(); i++) {
                ids.add(joined.get(i));
            }
            out.add("device_ids", ids);
        }
        return PlatformStore.ok(request, out);
    }

    /** The stand-in's own packing of the Wi-Fi info (what the device stand-in unpacks). */
    static String encode(JsonObject wifi) {
        return Base64.getEncoder().encodeToString(wifi.toString().getBytes(StandardCharsets.UTF_8));
    }

    static JsonObject decode(String serialWifiInfo) {
        String json = new String(Base64.getDecoder().decode(serialWifiInfo), StandardCharsets.UTF_8);
        return new com.google.gson.JsonParser().parse(json).getAsJsonObject();
    }
}
