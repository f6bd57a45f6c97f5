// Stand-in for the home page lists of the app's server: homes, rooms, room devices, adverts, gateway sub-devices; the TV box login scanned on the home page.
package com.melteren.watermeter.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * The lists the home tab (intelligence.IntelligenceFragment) loads at start, from store.homes and
 * store.table(DEVICES). Devices are JsonObjects shaped as FamilyDeviceList.FamilyDevice plus "homeId";
 * the areas that add devices put them in that table.
 */
public class HomePageArea implements AppServer.Area {

    /** store table: deviceId (text) -> JsonObject device (FamilyDevice fields + homeId). */
    public static final String DEVICES = "home.devices";
    /** store table: push channel id of a TV box (its login QR code) -> userId (Integer) logged in there. */
    public static final String TV_LOGINS = "home.tvLogins";
    /**
     * store table: advertId (text) -> JsonObject advert: "position" (the home tab's slot) and the
     * fields of AdvertList.Advert; "advertType", "putPlatform", "validStartTime", "validEndTime"
     * (yyyy-MM-dd HH:mm:ss) and the other fields of LifeBanner.ReResultBean.
     */
    public static final String ADVERTS = "home.adverts";

    @Override
    public void register(final AppServer server) {
        final AppServer.Store store = server.store;

        server.post("/uis/smartHome/getSmartHomeList", req -> {
            AppServer.User user = store.user(req);
            if (user == null) return AppServer.tokenInvalid();
            JsonArray list = new JsonArray();
            for (AppServer.Home home : store.homes.values()) {
                if (!home.members.contains(user.userId)) continue;
                JsonObject h = new JsonObject();
                h.addProperty("homeId", home.homeId);
                h.addProperty("homeName", home.homeName);
                h.addProperty("roomCount", home.rooms.size());
                h.addProperty("deviceCount", devicesOf(store, home.homeId, -1).size());
                h.addProperty("creatorId", home.ownerId);
                // the home's logo, province, city and style as FamilyArea keeps them
                Object details = store.table(FamilyArea.DETAILS).get(String.valueOf(home.homeId));
                if (details != null) {
                    for (java.util.Map.Entry<String, com.google.gson.JsonElement> e : ((JsonObject) details).entrySet()) h.add(e.getKey(), e.getValue());
                }
                list.add(h);
            }
            JsonObject res = AppServer.ok();
            res.add("smartHomeList", list);
            return res;
        });

        server.post("/uis/smartHome/getSmartRoomList", req -> {
            AppServer.User user = store.user(req);
            if (user == null) return AppServer.tokenInvalid();
            AppServer.Home home = store.homes.get((int) req.num("homeId"));
            if (home == null || !home.members.contains(user.userId)) return AppServer.fail("1", "住宅不存在");
            JsonArray list = new JsonArray();
            for (AppServer.Room room : home.rooms) {
                JsonObject r = new JsonObject();
                r.addProperty("roomId", room.roomId);
                r.addProperty("roomName", room.roomName);
                r.addProperty("deviceCount", devicesOf(store, home.homeId, room.roomId).size());
                Object details = store.table(RoomArea.DETAILS).get(String.valueOf(room.roomId));
                if (details != null) {
                    for (java.util.Map.Entry<String, com.google.gson.JsonElement> e : ((JsonObject) details).entrySet()) r.add(e.getKey(), e.getValue());
                }
                list.add(r);
            }
            JsonObject res = AppServer.ok();
            res.add("smartRoomList", list);
            return res;
        });

        server.post("/uis/smartHome/getRoomDeviceList", req -> {
            AppServer.User user = store.user(req);
            if (user == null) return AppServer.tokenInvalid();
            AppServer.Home home = store.homes.get((int) req.num("homeId"));
            if (home == null || !home.members.contains(user.userId)) return AppServer.fail("1", "住宅不存在");
            long roomId = req.num("roomId");
            long deviceFlag = req.num("deviceFlag");
            JsonArray list = new JsonArray();
            for (JsonObject device : devicesOf(store, home.homeId, roomId)) {
                // deviceFlag 2: 常用设备 only (setSmartDeviceFlag 2 sets, 1 clears); roomId > 0: that room, else the whole home
                if (deviceFlag == 2 && AppServer.Request.num(device, "deviceFlag") != 2) continue;
                list.add(device);
            }
            JsonObject res = AppServer.ok();
            res.add("roomDeviceList", list);
            return res;
        });

        server.post("/uis/advert/getPositionAdvert", req -> {
            if (store.user(req) == null) return AppServer.tokenInvalid();
            JsonArray list = new JsonArray();
            for (Object value : store.table(ADVERTS).values()) {
                JsonObject advert = (JsonObject) value;
                if (AppServer.Request.num(advert, "position") == req.num("position")) list.add(advert);
            }
            JsonObject res = AppServer.ok();
            res.add("advertList", list);
            return res;
        });

        server.post("/uis/user/scanQrcodeLogin", req -> {
            AppServer.User user = store.user(req);
            if (user == null) return AppServer.tokenInvalid();
            String channel = req.str("pushChannelId");
            if (channel == null || channel.isEmpty()) return AppServer.fail("1", "二维码无效");
            store.table(TV_LOGINS).put(channel, user.userId);
            return AppServer.ok();
        });

        server.post("/uis/smartHome/getSmartGatewayDeviceList", req -> {
            if (store.user(req) == null) return AppServer.tokenInvalid();
            long gatewayId = req.num("deviceId");
            JsonArray list = new JsonArray();
            for (Object value : store.table(DEVICES).values()) {
                JsonObject device = (JsonObject) value;
                if (AppServer.Request.num(device, "gatewayId") == gatewayId || AppServer.Request.num(device, "deviceId") == gatewayId) {
                    list.add(device);
                }
            }
            JsonObject res = AppServer.ok();
            res.add("gatewayDeviceList", list);
            return res;
        });
    }

    /** Devices of a home; roomId > 0 gives that room, any other all rooms. */
    static java.util.List<JsonObject> devicesOf(AppServer.Store store, int homeId, long roomId) {
        java.util.List<JsonObject> result = new java.util.ArrayList<>();
        for (Object value : store.table(DEVICES).values()) {
            JsonObject device = (JsonObject) value;
            if (AppServer.Request.num(device, "homeId") != homeId) continue;
            if (roomId > 0 && AppServer.Request.num(device, "roomId") != roomId) continue;
            result.add(device);
        }
        return result;
    }
}
