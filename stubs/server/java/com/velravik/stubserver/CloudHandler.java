// Stands in for the video platform's cloud storage api (/apiv5/dana_cloud_service: service, state, free trial, record list).
package com.velravik.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Cloud storage of the user's cameras: the service bought for a device (use type, expiry in ms),
 * its storage state, and its records (start in seconds), listed only while its plan runs. A device
 * with no entry has none opened.
 * Tests take it with {@link #on}.
 */
public class CloudHandler implements VelravikStubServer.Area {

    public static final String PATH = "/apiv5/dana_cloud_service";

    /** device id -> {cloud_state (-1 not supported, 0 not open, 1 opened, 2 expired), use_type, expire_time} */
    public final Map<String, JsonObject> services = new HashMap<>();
    /** device id -> records as the platform lists them */
    public final Map<String, List<JsonObject>> records = new HashMap<>();
    /** commands asked, in order */
    public final List<String> asked = new CopyOnWriteArrayList<>();

    /** devices the state answer leaves out (the platform has no state for them) */
    public final Set<String> unstated = new HashSet<>();
    /** the user's free (trial) service: 0 still to be had, 1 taken */
    public volatile int freeServiceState = 1;

    private static final CloudHandler INSTANCE = new CloudHandler();

    /** The one cloud area of the server (areas are added once per class), emptied. */
    public static CloudHandler on(VelravikStubServer server) {
        server.addArea(PATH, INSTANCE);
        synchronized (server.store) {
            INSTANCE.services.clear();
            INSTANCE.records.clear();
            INSTANCE.asked.clear();
            INSTANCE.unstated.clear();
            INSTANCE.freeServiceState = 1;
        }
        return INSTANCE;
    }

    public void setService(String deviceId, int cloudState, int useType, long expireTime) {
        JsonObject service = new JsonObject();
        service.addProperty("cloud_state", cloudState);
        service.addProperty("use_type", useType);
        service.addProperty("expire_time", expireTime);
        services.put(deviceId, service);
    }

    public void addRecord(String deviceId, String recordId, long startSeconds, int lengthSeconds) {
        JsonObject record = new JsonObject();
        record.addProperty("record_id", recordId);
        record.addProperty("start_time", startSeconds);
        record.addProperty("length", lengthSeconds);
        record.addProperty("record_type", 1);
        if (!records.containsKey(deviceId)) {
            records.put(deviceId, new ArrayList<JsonObject>());
        }
        records.get(deviceId).add(record);
    }

    @Override
    public JsonObject handle(String cmd, JsonObject request, String token, PlatformStore store) {
        if (!"GetUserCloudInfo".equals(cmd) && !"DeviceGetCloudState".equals(cmd) && !"UserDeviceRecordList".equals(cmd)
                && !"GetFreeServiceState".equals(cmd)) {
            return null;
        }
        JsonObject body = request.getAsJsonObject("body");
        asked.add("UserDeviceRecordList".equals(cmd) ? cmd + " " + AccountHandler.str(body, "device_id") : cmd);
        String account = store.accountOf(token);
        if (account == null) {
            return PlatformStore.error(request, PlatformStore.CODE_TOKEN_EXPIRED);
        }
        JsonObject out = new JsonObject();
        if ("GetFreeServiceState".equals(cmd)) {
            out.addProperty("state", freeServiceState);
        } else if ("UserDeviceRecordList".equals(cmd)) {
            String id = AccountHandler.str(body, "device_id");
            long from = body.get("start_time").getAsLong();
            JsonArray list = new JsonArray();
            // the records of a device whose plan is not running (not open or expired) are not given
            JsonObject service = services.get(id);
            boolean running = service != null && service.get("cloud_state").getAsInt() == 1
                    && service.get("expire_time").getAsLong() > System.currentTimeMillis();
            List<JsonObject> all = running ? records.get(id) : null;
            for (int i = 0; all != null && i < all.size() && list.size() < body.get("count").getAsInt(); i++) {
                if (all.get(i).get("start_time").getAsLong() >= from) {
                    list.add(all.get(i));
                }
            }
            out.addProperty("device_id", id);
            out.addProperty("chan_no", body.get("chan_no").getAsInt());
            out.add("records", list);
        } else {
            JsonArray list = new JsonArray();
            for (JsonElement channel : body.getAsJsonArray("device_channels")) {
                String id = AccountHandler.str(channel.getAsJsonObject(), "device_id");
                if ("DeviceGetCloudState".equals(cmd) && unstated.contains(id)) {
                    continue;
                }
                JsonObject service = services.get(id);
                JsonObject item = new JsonObject();
                item.addProperty("device_id", id);
                item.addProperty("chan_no", channel.getAsJsonObject().get("chan_no").getAsInt());
                if ("DeviceGetCloudState".equals(cmd)) {
                    item.addProperty("cloud_state", service == null ? 0 : service.get("cloud_state").getAsInt());
                } else {
                    item.addProperty("use_type", service == null ? 0 : service.get("use_type").getAsInt());
                    item.addProperty("expire_time", service == null ? 0 : service.get("expire_time").getAsLong());
                }
                list.add(item);
            }
            out.add("cloud_info_list", list);
        }
        return PlatformStore.ok(request, out);
    }
}
