// Stands in for the video platform's device adding and sharing (/v5/device: DeviceAddedOnline, DeviceBaseInfo, UserDeviceAdd, UserDeviceShare, ListDeviceSharer).
package com.velravik.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A device is known to the platform once it is in the store's devices (a device stand-in that
 * came online); it belongs to the account whose list holds it and whose name is its owner_name.
 */
public class DeviceShareHandler implements VelravikStubServer.Area {

    static final int SHARE_MSG = 1;
    static final int OWN_SHARE_DEVICE = 1;
    static final int RECEIVER_ACCEPT = 2;
    static final int RECEIVER_REFUSE = 3;
    static final int UNHANDLED = 0;
    static final int AGREED = 1;
    static final int REFUSED = 2;

    @Override
    public JsonObject handle(String cmd, JsonObject request, String token, PlatformStore store) {
        JsonObject body = request.has("body") && request.get("body").isJsonObject()
                ? request.getAsJsonObject("body") : new JsonObject();
        if (!"DeviceAddedOnline".equals(cmd) && !"DeviceBaseInfo".equals(cmd) && !"UserDeviceAdd".equals(cmd)
                && !"UserDeviceShare".equals(cmd) && !"ListDeviceSharer".equals(cmd)) {
            return null;
        }
        String account = store.accountOf(token);
        if (account == null) {
            return PlatformStore.error(request, PlatformStore.CODE_TOKEN_EXPIRED);
        }
        if ("DeviceBaseInfo".equals(cmd)) {
            JsonArray list = new JsonArray();
            for (JsonElement id : body.getAsJsonArray("device_ids")) {
                JsonObject device = store.devices.get(id.getAsString());
                if (device != null) {
                    JsonObject item = new JsonObject();
                    item.addProperty("device_id", id.getAsString());
                    item.addProperty("like_name", AccountHandler.str(device, "like_name"));
                    item.addProperty("class_code", AccountHandler.str(device, "class_code"));
                    item.addProperty("channel_num", 1);
                    list.add(item);
                }
            }
            JsonObject out = new JsonObject();
            out.add("device_list", list);
            return PlatformStore.ok(request, out);
        }
        if ("DeviceAddedOnline".equals(cmd)) {
            JsonArray list = new JsonArray();
            for (JsonElement id : body.getAsJsonArray("device_ids")) {
                JsonObject device = store.devices.get(id.getAsString());
                JsonObject item = new JsonObject();
                item.addProperty("device_id", id.getAsString());
                item.addProperty("existed", device == null ? 0 : 1);
                String owner = ownerOf(store, id.getAsString());
                item.addProperty("added", owner == null ? 0 : owner.equals(account) ? 1 : 2);
                // a camera nobody owns has an empty owner
                item.addProperty("owner_name", owner == null ? "" : owner);
                if (device != null) {
                    item.addProperty("online", device.has("online") ? device.get("online").getAsInt() : 0);
                    item.addProperty("class_code", AccountHandler.str(device, "class_code"));
                }
                list.add(item);
            }
            JsonObject out = new JsonObject();
            out.add("device_list", list);
            return PlatformStore.ok(request, out);
        }
        String id = AccountHandler.str(body, "device_id");
        JsonObject device = store.devices.get(id);
        if (device == null) {
            return PlatformStore.error(request, PlatformStore.CODE_NO_SUCH_DEVICE);
        }
        String owner = ownerOf(store, id);
        if ("UserDeviceAdd".equals(cmd)) {
            if (owner != null) {
                return PlatformStore.error(request, PlatformStore.CODE_DEVICE_ADDED);
            }
            device.addProperty("owner_name", account);
            device.addProperty("get_type", 1);
            if (!device.has("like_name")) {
                device.addProperty("like_name", id);
            }
            store.addDevice(account, device);
            JsonObject out = new JsonObject();
            out.addProperty("device_id", id);
            return PlatformStore.ok(request, out);
        }
        if (!account.equals(owner)) {
            return PlatformStore.error(request, PlatformStore.CODE_NO_SUCH_DEVICE);
        }
        if ("ListDeviceSharer".equals(cmd)) {
            JsonArray list = new JsonArray();
            List<String> sharers = store.sharers.get(id);
            for (int i = 0; sharers != null && i < sharers.size(); i++) {
                JsonObject user = new JsonObject();
                user.addProperty("user_id", store.userIds.get(sharers.get(i)));
                user.addProperty("user_name", sharers.get(i));
                list.add(user);
            }
            JsonObject out = new JsonObject();
            out.add("user_list", list);
            return PlatformStore.ok(request, out);
        }
        // UserDeviceShare: the receiver gets a system message to agree or refuse
        String receiver = AccountHandler.str(body, "share_account");
        if (receiver == null || !store.passwords.containsKey(receiver)) {
            return PlatformStore.error(request, PlatformStore.CODE_ACCOUNT_NOT_EXIST);
        }
        JsonObject msg = new JsonObject();
        msg.addProperty("msg_type", SHARE_MSG);
        msg.addProperty("device_id", id);
        msg.addProperty("device_name", AccountHandler.str(device, "like_name"));
        msg.addProperty("sender_name", account);
        msg.addProperty("receiver_name", receiver);
        msg.addProperty("share_type", OWN_SHARE_DEVICE);
        msg.addProperty("status", UNHANDLED);
        store.addSystemMessage(receiver, msg);
        return PlatformStore.ok(request);
    }

    /** The account that added the device, or null. */
    static String ownerOf(PlatformStore store, String deviceId) {
        JsonObject device = store.devices.get(deviceId);
        String owner = device == null ? null : AccountHandler.str(device, "owner_name");
        for (Map.Entry<String, List<String>> entry : store.userDevices.entrySet()) {
            if (entry.getKey().equals(owner) && entry.getValue().contains(deviceId)) {
                return owner;
            }
        }
        return null;
    }

    /** The receiver's answer to a share: agreed, the device joins the receiver's list. */
    static JsonObject answerShare(JsonObject request, String account, PlatformStore store) {
        JsonObject body = request.getAsJsonObject("body");
        String msgId = AccountHandler.str(body, "send_id");
        boolean agree = body.get("share_type").getAsInt() == 1;
        List<JsonObject> mine = store.systemMessages.get(account);
        JsonObject msg = null;
        for (int i = 0; mine != null && i < mine.size(); i++) {
            if (mine.get(i).get("msg_id").getAsString().equals(msgId)) {
                msg = mine.get(i);
            }
        }
        if (msg == null || msg.get("status").getAsInt() != UNHANDLED) {
            return PlatformStore.error(request, PlatformStore.CODE_NO_SUCH_DEVICE);
        }
        String id = msg.get("device_id").getAsString();
        String sender = msg.get("sender_name").getAsString();
        msg.addProperty("status", agree ? AGREED : REFUSED);
        if (agree) {
            List<String> sharers = store.sharers.get(id);
            if (sharers == null) {
                sharers = new ArrayList<>();
                store.sharers.put(id, sharers);
            }
            sharers.add(account);
            List<String> ids = store.userDevices.get(account);
            if (ids == null) {
                ids = new ArrayList<>();
                store.userDevices.put(account, ids);
            }
            ids.add(id);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("msg_type", SHARE_MSG);
        reply.addProperty("device_id", id);
        reply.addProperty("device_name", msg.get("device_name").getAsString());
        reply.addProperty("sender_name", account);
        reply.addProperty("receiver_name", sender);
        reply.addProperty("share_type", agree ? RECEIVER_ACCEPT : RECEIVER_REFUSE);
        reply.addProperty("status", agree ? AGREED : REFUSED);
        store.addSystemMessage(sender, reply);
        return PlatformStore.ok(request);
    }
}
