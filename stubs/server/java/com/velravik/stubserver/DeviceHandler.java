// Stands in for the video platform's device api (/v5/device list and battery, /apiv3/user rename).
package com.velravik.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

public class DeviceHandler implements VelravikStubServer.Area {

    @Override
    public JsonObject handle(String cmd, JsonObject request, String token, PlatformStore store) {
        JsonObject body = request.has("body") && request.get("body").isJsonObject()
                ? request.getAsJsonObject("body") : new JsonObject();
        if ("UserDeviceList".equals(cmd)) {
            String account = store.accountOf(token);
            if (account == null) {
                return PlatformStore.error(request, PlatformStore.CODE_TOKEN_EXPIRED);
            }
            List<String> ids = store.userDevices.get(account);
            int page = Math.max(1, body.has("page") ? body.get("page").getAsInt() : 1);
            int size = body.has("page_size") ? body.get("page_size").getAsInt() : 20;
            JsonArray list = new JsonArray();
            int total = ids == null ? 0 : ids.size();
            long from = (long) (page - 1) * size;
            for (int i = 0; ids != null && i < ids.size(); i++) {
                if (i >= from && i < from + size) {
                    list.add(store.devices.get(ids.get(i)));
                }
            }
            JsonObject out = new JsonObject();
            out.addProperty("total", total);
            out.addProperty("page", page);
            out.add("device_list", list);
            return PlatformStore.ok(request, out);
        }
        if ("GetDeviceBatteryStatus".equals(cmd)) {
            // the level a low-power device last reported: "battery" (percent) and "charging" (0/1)
            // of its stored record
            String account = store.accountOf(token);
            if (account == null) {
                return PlatformStore.error(request, PlatformStore.CODE_TOKEN_EXPIRED);
            }
            List<String> ids = store.userDevices.get(account);
            JsonArray list = new JsonArray();
            for (JsonElement id : body.getAsJsonArray("device_ids")) {
                JsonObject device = store.devices.get(id.getAsString());
                if (ids == null || !ids.contains(id.getAsString()) || device == null || !device.has("battery")) {
                    continue;
                }
                JsonObject item = new JsonObject();
                item.addProperty("device_id", id.getAsString());
                item.addProperty("battery", device.get("battery").getAsInt());
                item.addProperty("charging", device.has("charging") ? device.get("charging").getAsInt() : 0);
                list.add(item);
            }
            JsonObject out = new JsonObject();
            out.add("battery_list", list);
            return PlatformStore.ok(request, out);
        }
        if ("UserDeviceEdit".equals(cmd)) {
            String account = store.accountOf(token);
            if (account == null) {
                return PlatformStore.error(request, PlatformStore.CODE_TOKEN_EXPIRED);
            }
            String id = AccountHandler.str(body, "device_id");
            List<String> ids = store.userDevices.get(account);
            if (ids == null || !ids.contains(id)) {
                return PlatformStore.error(request, PlatformStore.CODE_NO_SUCH_DEVICE);
            }
            store.devices.get(id).addProperty("like_name", AccountHandler.str(body, "like_name"));
            return PlatformStore.ok(request);
        }
        return null;
    }
}
