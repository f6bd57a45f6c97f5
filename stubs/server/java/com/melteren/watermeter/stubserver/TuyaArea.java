// Stand-in for the tuyaSmart endpoints of the app's server (pairing token, devices activated with it, IR codes sent).
package com.melteren.watermeter.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.UUID;

/**
 * getDeviceToken hands out a pairing token (table {@link #TOKENS}: token -> userId); a device that
 * joined with it is recorded by {@link #activate} (what the cloud learns when the hub, configured
 * by EZ mode, comes online) and getTuyaDeviceList lists it for that token. Key codes sent are
 * kept in {@link #SENT} in order; code libraries are read from RemoteControlArea's table.
 */
public class TuyaArea implements AppServer.Area {

    public static final String TOKENS = "tuya.tokens";
    public static final String DEVICES = "tuya.devices";
    public static final String SENT = "tuya.sent";

    /** A device that joined the network with the token: listed by getTuyaDeviceList. */
    public static void activate(AppServer server, String token, String deviceId, String name) {
        Map<String, JsonArray> devices = server.store.table(DEVICES);
        JsonObject device = new JsonObject();
        device.addProperty("id", deviceId);
        device.addProperty("name", name);
        devices.computeIfAbsent(token, k -> new JsonArray()).add(device);
    }

    @Override
    public void register(final AppServer server) {
        final AppServer.Store store = server.store;

        server.post("/uis/tuyaSmart/getDeviceToken", req -> {
            AppServer.User user = store.user(req);
            if (user == null) return AppServer.tokenInvalid();
            String token = UUID.randomUUID().toString().replace("-", "").substring(0, 8);
            store.table(TOKENS).put(token, req.userId());
            JsonObject res = AppServer.ok();
            res.addProperty("token", token);
            res.addProperty("sdkToken", "AY" + token);
            return res;
        });

        server.post("/uis/tuyaSmart/getTuyaDeviceList", req -> {
            if (store.user(req) == null) return AppServer.tokenInvalid();
            String token = req.str("tuyaToken");
            JsonArray list = token == null ? null : (JsonArray) store.table(DEVICES).get(token);
            JsonObject res = AppServer.ok();
            res.add("deviceList", list == null ? new JsonArray() : list);
            return res;
        });

        server.post("/uis/tuyaSmart/getKeySearchCodeList", req -> {
            if (store.user(req) == null) return AppServer.tokenInvalid();
            JsonArray list = new JsonArray();
            Map<String, JsonObject> libraries = store.table(RemoteControlArea.LIBRARIES);
            for (JsonObject library : libraries.values()) {
                String categoryId = req.str("categoryId");
                String brandId = req.str("brandId");
                if ((categoryId == null || categoryId.equals(library.get("categoryId").getAsString()))
                        && (brandId == null || brandId.equals(library.get("brandId").getAsString()))) {
                    list.add(library);
                }
            }
            JsonObject res = AppServer.ok();
            res.add("libraryList", list);
            return res;
        });

        AppServer.Handler send = req -> {
            if (store.user(req) == null) return AppServer.tokenInvalid();
            Map<String, Object> sent = store.table(SENT);
            sent.put(String.valueOf(sent.size()), req.json);
            return AppServer.ok();
        };
        server.post("/uis/tuyaSmart/sendKeyCode", send);
        server.post("/uis/tuyaSmart/controlTuYaDevice", send);
    }
}
