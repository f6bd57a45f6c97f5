// Stands in for the video platform's rom server (/v5/device RomCheck, /v5/iot_user_device IoT roms and a camera's IpcRomUpdate).
package com.velravik.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Answers from store.roms: device id -> {fw_type, cur_version, new_version, change_log, rom_url,
 * rom_md5}; need_upgrade is worked out from the two versions. IpcRomUpdate has the camera install
 * the new version, which it then reports as its current one; an offline camera is refused.
 */
public class RomHandler implements VelravikStubServer.Area {

    /** an update ordered for a camera that is offline */
    public static final int CODE_DEVICE_OFFLINE = 2203;

    @Override
    public JsonObject handle(String cmd, JsonObject request, String token, PlatformStore store) {
        if (!"RomCheck".equals(cmd) && !"IoTRomCheck".equals(cmd) && !"IpcRomUpdate".equals(cmd)) {
            return null;
        }
        String account = store.accountOf(token);
        if (account == null) {
            return PlatformStore.error(request, PlatformStore.CODE_TOKEN_EXPIRED);
        }
        String deviceId = AccountHandler.str(request.getAsJsonObject("body"), "device_id");
        List<String> mine = store.userDevices.get(account);
        if (mine == null || !mine.contains(deviceId)) {
            return PlatformStore.error(request, PlatformStore.CODE_NO_SUCH_DEVICE);
        }
        JsonArray roms = new JsonArray();
        JsonObject stored = store.roms.get(deviceId);
        if ("IpcRomUpdate".equals(cmd)) {
            JsonObject device = store.devices.get(deviceId);
            if (device != null && device.has("online") && device.get("online").getAsInt() == 0) {
                return PlatformStore.error(request, CODE_DEVICE_OFFLINE);
            }
            if (stored != null) {
                stored.add("cur_version", stored.get("new_version"));
            }
            JsonObject out = new JsonObject();
            out.addProperty("device_id", deviceId);
            return PlatformStore.ok(request, out);
        }
        if (stored != null) {
            JsonObject rom = stored.deepCopy();
            rom.addProperty("device_id", deviceId);
            boolean newer = !rom.get("cur_version").getAsString().equals(rom.get("new_version").getAsString());
            rom.addProperty("need_upgrade", newer ? 1 : 0);
            roms.add(rom);
        }
        JsonObject out = new JsonObject();
        out.add("roms", roms);
        return PlatformStore.ok(request, out);
    }
}
