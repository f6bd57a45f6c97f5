// Stand-in for the room endpoints of the app's server (/uis/smartHome: create, update, delete a room; move devices).
package com.melteren.watermeter.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Rooms live in their home (store.homes); devices are the JsonObjects of HomePageArea.DEVICES,
 * whose "roomId" and "roomName" say where they stand. Deleting a room leaves its devices in the
 * home without a room (roomId 0). A room's pictures (roomLogoURL, roomPictureURL, as uploaded) are
 * kept in {@link #DETAILS}.
 */
public class RoomArea implements AppServer.Area {

    /** roomId (text) -> JsonObject {roomLogoURL, roomPictureURL}. */
    public static final String DETAILS = "room.details";

    @Override
    public void register(final AppServer server) {
        final AppServer.Store store = server.store;

        server.post("/uis/smartHome/createSmartRoom", req -> {
            AppServer.User user = store.user(req);
            if (user == null) return AppServer.tokenInvalid();
            AppServer.Home home = FamilyArea.memberHome(store, user, (int) req.num("homeId"));
            if (home == null) return AppServer.fail("1", "住宅不存在");
            String name = req.str("roomName");
            if (name == null || name.trim().isEmpty()) return AppServer.fail("1", "房间名称不能为空");
            for (AppServer.Room r : home.rooms) {
                if (name.equals(r.roomName)) return AppServer.fail("2", "房间名称已存在");
            }
            AppServer.Room room = new AppServer.Room();
            room.roomId = store.newId();
            room.roomName = name;
            room.homeId = home.homeId;
            home.rooms.add(room);
            saveDetails(store, room.roomId, req.json);
            moveDevices(store, home.homeId, room, req.json.get("deviceList"));
            JsonObject res = AppServer.ok();
            res.addProperty("roomId", room.roomId);
            return res;
        });

        server.post("/uis/smartHome/updateSmartRoom", req -> {
            AppServer.User user = store.user(req);
            if (user == null) return AppServer.tokenInvalid();
            AppServer.Room room = roomOf(store, user, req.num("roomId"));
            if (room == null) return AppServer.fail("1", "房间不存在");
            String name = req.str("roomName");
            if (name != null && !name.trim().isEmpty()) {
                room.roomName = name;
                for (JsonObject d : HomePageArea.devicesOf(store, room.homeId, room.roomId)) {
                    d.addProperty("roomName", name);
                }
            }
            saveDetails(store, room.roomId, req.json);
            JsonElement listed = req.json.get("deviceList");
            if (listed != null && listed.isJsonArray()) {
                // the room editor posts the room's devices after the edit: the others leave the room
                java.util.Set<Long> ids = new java.util.HashSet<>();
                for (JsonElement id : (JsonArray) listed) ids.add(id.getAsLong());
                for (JsonObject d : HomePageArea.devicesOf(store, room.homeId, room.roomId)) {
                    if (ids.contains(d.get("deviceId").getAsLong())) continue;
                    d.addProperty("roomId", 0);
                    d.addProperty("roomName", "");
                }
            }
            moveDevices(store, room.homeId, room, listed);
            return AppServer.ok();
        });

        server.post("/uis/smartHome/deleteSmartRoom", req -> {
            AppServer.User user = store.user(req);
            if (user == null) return AppServer.tokenInvalid();
            AppServer.Room room = roomOf(store, user, req.num("roomId"));
            if (room == null) return AppServer.fail("1", "房间不存在");
            for (JsonObject d : HomePageArea.devicesOf(store, room.homeId, room.roomId)) {
                d.addProperty("roomId", 0);
                d.addProperty("roomName", "");
            }
            store.homes.get(room.homeId).rooms.remove(room);
            return AppServer.ok();
        });

        server.post("/uis/smartHome/moveSmartDevice", req -> {
            AppServer.User user = store.user(req);
            if (user == null) return AppServer.tokenInvalid();
            if (req.num("roomId") == 0) {
                // room 0: the home's default room, i.e. no room of its own
                int moved = 0;
                JsonElement ids = req.json.get("deviceList");
                if (ids != null && ids.isJsonArray()) {
                    for (JsonElement id : (JsonArray) ids) {
                        JsonObject d = DeviceArea.ownDevice(store, user, id.getAsLong());
                        if (d == null) continue;
                        d.addProperty("roomId", 0);
                        d.addProperty("roomName", "");
                        moved++;
                    }
                }
                return moved > 0 ? AppServer.ok() : AppServer.fail("3", "设备不存在");
            }
            AppServer.Room room = roomOf(store, user, req.num("roomId"));
            if (room == null) return AppServer.fail("1", "房间不存在");
            int moved = moveDevices(store, room.homeId, room, req.json.get("deviceList"));
            return moved > 0 ? AppServer.ok() : AppServer.fail("3", "设备不存在");
        });
    }

    private static void saveDetails(AppServer.Store store, long roomId, JsonObject posted) {
        JsonObject d = (JsonObject) store.table(DETAILS).computeIfAbsent(String.valueOf(roomId), k -> new JsonObject());
        for (String key : new String[]{"roomLogoURL", "roomPictureURL"}) {
            if (posted.has(key) && !posted.get(key).isJsonNull()) d.add(key, posted.get(key));
        }
    }

    /** The room with this id in a home of which the user is a member, or null. */
    static AppServer.Room roomOf(AppServer.Store store, AppServer.User user, long roomId) {
        for (AppServer.Home home : store.homes.values()) {
            if (!home.members.contains(user.userId)) continue;
            for (AppServer.Room room : home.rooms) {
                if (room.roomId == roomId) return room;
            }
        }
        return null;
    }

    /** Puts the listed devices (ids) of the home into the room; returns how many were found. */
    private static int moveDevices(AppServer.Store store, int homeId, AppServer.Room room, JsonElement ids) {
        if (ids == null || !ids.isJsonArray()) return 0;
        int moved = 0;
        for (JsonElement id : (JsonArray) ids) {
            Object value = store.table(HomePageArea.DEVICES).get(String.valueOf(id.getAsLong()));
            if (value == null) continue;
            JsonObject device = (JsonObject) value;
            if (AppServer.Request.num(device, "homeId") != homeId) continue;
            device.addProperty("roomId", room.roomId);
            device.addProperty("roomName", room.roomName);
            moved++;
        }
        return moved;
    }
}
