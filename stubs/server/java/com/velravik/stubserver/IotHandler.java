// Stands in for the video platform's IoT device api (/v5/iot_user_device IotRunCmd, /v5/device GetDeviceReportData and GetSubDeviceList).
package com.velravik.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A hub and its sub-devices ("hubid_subid") as the platform relays them: a command "control_x"
 * makes the device report its new value under "obtain_x"; while a hub pairs, the sub-devices
 * waiting by it (store.pairableSubDevices) join it; "delete_sub_device" removes one.
 */
public class IotHandler implements VelravikStubServer.Area {

    @Override
    public JsonObject handle(String cmd, JsonObject request, String token, PlatformStore store) {
        if (!"IotRunCmd".equals(cmd) && !"GetDeviceReportData".equals(cmd) && !"GetSubDeviceList".equals(cmd)) {
            return null;
        }
        String account = store.accountOf(token);
        if (account == null) {
            return PlatformStore.error(request, PlatformStore.CODE_TOKEN_EXPIRED);
        }
        JsonObject body = request.getAsJsonObject("body");
        String deviceId = AccountHandler.str(body, "device_id");
        String hubId = deviceId == null ? null : deviceId.split("_")[0];
        List<String> mine = store.userDevices.get(account);
        if (mine == null || !mine.contains(hubId)) {
            return PlatformStore.error(request, PlatformStore.CODE_NO_SUCH_DEVICE);
        }
        JsonObject out = new JsonObject();
        out.addProperty("device_id", deviceId);
        if ("IotRunCmd".equals(cmd)) {
            String name = AccountHandler.str(body, "cmd_name");
            String arg = AccountHandler.str(body, "cmd_arg");
            if ("start_add_sub_device".equals(name)) {
                List<JsonObject> waiting = store.pairableSubDevices.remove(hubId);
                for (int i = 0; waiting != null && i < waiting.size(); i++) {
                    JsonObject sub = waiting.get(i);
                    sub.addProperty("hub_id", hubId);
                    store.devices.put(sub.get("device_id").getAsString(), sub);
                }
            } else if ("delete_sub_device".equals(name)) {
                store.devices.remove(hubId + "_" + arg);
                store.devices.remove(arg);
            } else if (name.startsWith("control_")) {
                Map<String, JsonObject> reports = store.iotReports.get(deviceId);
                if (reports == null) {
                    reports = new HashMap<>();
                    store.iotReports.put(deviceId, reports);
                }
                JsonObject report = new JsonObject();
                report.addProperty("cmd_name", "obtain_" + name.substring("control_".length()));
                report.addProperty("cmd_arg", arg);
                report.addProperty("report_time", System.currentTimeMillis() / 1000);
                reports.put(report.get("cmd_name").getAsString(), report);
            }
            out.addProperty("cmd_name", name);
            out.addProperty("cmd_arg", arg);
        } else if ("GetDeviceReportData".equals(cmd)) {
            JsonArray list = new JsonArray();
            Map<String, JsonObject> reports = store.iotReports.get(deviceId);
            for (JsonElement name : body.getAsJsonArray("cmds")) {
                if (reports != null && reports.containsKey(name.getAsString())) {
                    list.add(reports.get(name.getAsString()));
                }
            }
            out.add("report_list", list);
        } else {
            JsonArray list = new JsonArray();
            for (JsonObject device : new ArrayList<>(store.devices.values())) {
                if (deviceId.equals(AccountHandler.str(device, "hub_id"))
                        && !deviceId.equals(AccountHandler.str(device, "device_id"))) {
                    list.add(device);
                }
            }
            out.add("sub_device_list", list);
        }
        return PlatformStore.ok(request, out);
    }
}
