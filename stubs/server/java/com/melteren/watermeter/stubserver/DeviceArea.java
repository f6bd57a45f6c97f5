// Stand-in for the device endpoints of the app's server (/uis/smartHome and /uis/smartDevice: add, share, rename, flag, delete, device types, a gateway's join mode).
package com.melteren.watermeter.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Devices are the JsonObjects of HomePageArea.DEVICES (the fields of FamilyDeviceList.FamilyDevice
 * plus "homeId"), keyed by their deviceId. The device type catalogue that DeviceSelectActivity
 * lists is fixed server data ({@link #CATEGORIES}).
 */
public class DeviceArea implements AppServer.Area {

    /** gateway deviceId (text) -> JsonObject {homeId, userId}: gateways in join mode (smartDeviceJoinNetRequest). */
    public static final String JOINING = "device.joining";

    /** Category name, then its device types as {deviceType, typeName, accessMode}. */
    static final Object[][] CATEGORIES = {
            {"网关", new Object[][]{{21, "多功能网关", 1}, {51, "ONU网关", 1}, {49, "万能遥控", 1}}},
            {"安防", new Object[][]{{38, "蓝牙门锁", 2}, {53, "远程门锁", 2}, {45, "摄像头", 1}, {123, "摄像头", 1}}},
            {"网关子设备", new Object[][]{{3000, "扫码添加", 1}, {4000, "网关子设备", 2}, {2000, "表计", 1}, {30, "智能插座", 1}, {6, "蓝牙水表", 1}}},
            {"遥控与音箱", new Object[][]{{50, "蓝牙红外遥控", 2}, {48, "智能音箱", 1}, {122, "智能音箱", 1}}},
    };

    @Override
    public void register(final AppServer server) {
        final AppServer.Store store = server.store;
        final Map<String, Object> devices = store.table(HomePageArea.DEVICES);

        server.post("/uis/smartHome/addSmartDevice", req -> {
            AppServer.User user = store.user(req);
            if (user == null) return AppServer.tokenInvalid();
            AppServer.Home home = FamilyArea.memberHome(store, user, (int) req.num("homeId"));
            if (home == null) return AppServer.fail("1", "住宅不存在");
            AppServer.Room room = RoomArea.roomOf(store, user, req.num("roomId"));
            JsonElement list = req.json.get("deviceList");
            if (list == null || !list.isJsonArray() || ((JsonArray) list).size() == 0) return AppServer.fail("1", "设备信息不能为空");
            JsonArray added = new JsonArray();
            for (JsonElement e : (JsonArray) list) {
                JsonObject posted = e.getAsJsonObject();
                String hardwareId = AppServer.Request.str(posted, "hardwareId");
                if (hardwareId != null && !hardwareId.isEmpty() && deviceByHardwareId(store, home.homeId, hardwareId) != null) {
                    return AppServer.fail("2", "设备已添加");
                }
                JsonObject device = newDevice(store, home.homeId, room, posted);
                LockArea.added(store, device);
                // a sub-device found through a gateway belongs to that gateway
                String gatewayMac = AppServer.Request.str(posted, "gatewayMac");
                JsonObject gateway = gatewayMac == null || gatewayMac.isEmpty() ? null : deviceByHardwareId(store, home.homeId, gatewayMac);
                if (gateway != null) device.addProperty("gatewayId", gateway.get("deviceId").getAsLong());
                JsonObject id = new JsonObject();
                id.addProperty("deviceId", device.get("deviceId").getAsLong());
                added.add(id);
            }
            JsonObject res = AppServer.ok();
            res.add("deviceList", added);
            return res;
        });

        server.post("/uis/smartHome/addHomeGateway", req -> {
            AppServer.User user = store.user(req);
            if (user == null) return AppServer.tokenInvalid();
            AppServer.Home home = FamilyArea.memberHome(store, user, (int) req.num("homeId"));
            if (home == null) return AppServer.fail("1", "住宅不存在");
            String mac = req.str("macAddress");
            if (mac == null || mac.isEmpty()) return AppServer.fail("1", "网关地址不能为空");
            if (deviceByHardwareId(store, home.homeId, mac) != null) return AppServer.fail("2", "网关已添加");
            JsonObject posted = new JsonObject();
            posted.addProperty("deviceType", 21);
            posted.addProperty("deviceName", "网关");
            posted.addProperty("hardwareId", mac);
            posted.addProperty("ipAddress", req.str("ipAddress"));
            newDevice(store, home.homeId, null, posted);
            return AppServer.ok();
        });

        server.post("/uis/smartHome/getHomeSmartGatewayList", req -> {
            AppServer.User user = store.user(req);
            if (user == null) return AppServer.tokenInvalid();
            AppServer.Home home = FamilyArea.memberHome(store, user, (int) req.num("homeId"));
            if (home == null) return AppServer.fail("1", "住宅不存在");
            JsonArray list = new JsonArray();
            for (JsonObject d : HomePageArea.devicesOf(store, home.homeId, 0)) {
                long type = AppServer.Request.num(d, "deviceType");
                if (type == 21 || type == 37 || type == 51) list.add(d);
            }
            JsonObject res = AppServer.ok();
            res.add("gatewayList", list);
            return res;
        });

        server.post("/uis/smartHome/smartDeviceJoinNetRequest", req -> {
            AppServer.User user = store.user(req);
            if (user == null) return AppServer.tokenInvalid();
            JsonObject gateway = ownDevice(store, user, req.num("gatewayDeviceId"));
            if (gateway == null) return AppServer.fail("3", "网关不存在");
            JsonObject joining = new JsonObject();
            joining.addProperty("homeId", AppServer.Request.num(gateway, "homeId"));
            joining.addProperty("userId", user.userId);
            store.table(JOINING).put(gateway.get("deviceId").getAsString(), joining);
            return AppServer.ok();
        });

        server.post("/uis/smartHome/getHomeDeviceList", req -> {
            AppServer.User user = store.user(req);
            if (user == null) return AppServer.tokenInvalid();
            AppServer.Home home = FamilyArea.memberHome(store, user, (int) req.num("homeId"));
            if (home == null) return AppServer.fail("1", "住宅不存在");
            JsonArray list = new JsonArray();
            for (JsonObject d : HomePageArea.devicesOf(store, home.homeId, 0)) list.add(d);
            JsonObject res = AppServer.ok();
            res.add("homeDeviceList", list);
            return res;
        });

        server.post("/uis/smartHome/shareDevice", req -> {
            AppServer.User user = store.user(req);
            if (user == null) return AppServer.tokenInvalid();
            AppServer.Home home = FamilyArea.memberHome(store, user, (int) req.num("homeId"));
            if (home == null) return AppServer.fail("1", "住宅不存在");
            JsonElement ids = req.json.get("deviceList");
            if (ids == null || !ids.isJsonArray()) return AppServer.fail("1", "设备不存在");
            for (JsonElement id : (JsonArray) ids) {
                JsonObject source = (JsonObject) devices.get(String.valueOf(id.getAsLong()));
                if (source == null) return AppServer.fail("3", "设备不存在");
                if (AppServer.Request.num(source, "homeId") == home.homeId) return AppServer.fail("2", "设备已添加");
                JsonObject copy = source.deepCopy();
                copy.remove("roomId");
                copy.remove("roomName");
                copy.remove("deviceFlag");
                newDevice(store, home.homeId, null, copy);
            }
            return AppServer.ok();
        });

        server.post("/uis/smartHome/deleteSmartDevice", req -> {
            AppServer.User user = store.user(req);
            if (user == null) return AppServer.tokenInvalid();
            int removed = 0;
            for (JsonObject d : ownDevices(store, user, req.json.get("deviceList"))) {
                devices.remove(String.valueOf(d.get("deviceId").getAsLong()));
                removed++;
            }
            return removed > 0 ? AppServer.ok() : AppServer.fail("3", "设备不存在");
        });

        server.post("/uis/smartHome/setSmartDeviceFlag", req -> {
            AppServer.User user = store.user(req);
            if (user == null) return AppServer.tokenInvalid();
            int flag = (int) req.num("deviceFlag");
            int changed = 0;
            for (JsonObject d : ownDevices(store, user, req.json.get("deviceList"))) {
                d.addProperty("deviceFlag", flag);
                changed++;
            }
            return changed > 0 ? AppServer.ok() : AppServer.fail("3", "设备不存在");
        });

        server.post("/uis/smartDevice/updateSmartDeviceInfo", req -> {
            AppServer.User user = store.user(req);
            if (user == null) return AppServer.tokenInvalid();
            JsonObject device = ownDevice(store, user, req.num("deviceId"));
            if (device == null) return AppServer.fail("3", "设备不存在");
            for (Map.Entry<String, JsonElement> e : req.json.entrySet()) {
                String key = e.getKey();
                if (key.equals("token") || key.equals("userId") || key.equals("version") || key.equals("language")
                        || key.equals("deviceId") || key.equals("homeId")) continue;
                device.add(key, e.getValue());
            }
            return AppServer.ok();
        });

        server.post("/uis/smartDevice/querySmartDeviceInfo", req -> {
            AppServer.User user = store.user(req);
            if (user == null) return AppServer.tokenInvalid();
            JsonObject device = ownDevice(store, user, req.num("deviceId"));
            if (device == null) return AppServer.fail("3", "设备不存在");
            JsonObject res = AppServer.ok();
            for (Map.Entry<String, JsonElement> e : device.entrySet()) res.add(e.getKey(), e.getValue());
            if (!res.has("alarmNotice")) res.addProperty("alarmNotice", 1);
            return res;
        });

        server.post("/uis/smartDevice/queryDeviceTypeListByCategory", req -> {
            if (store.user(req) == null) return AppServer.tokenInvalid();
            JsonArray categories = new JsonArray();
            int index = 0;
            for (Object[] category : CATEGORIES) {
                index++;
                JsonObject c = new JsonObject();
                c.addProperty("categoryName", (String) category[0]);
                JsonArray types = new JsonArray();
                for (Object[] t : (Object[][]) category[1]) {
                    JsonObject type = new JsonObject();
                    type.addProperty("deviceType", (Integer) t[0]);
                    type.addProperty("typeName", (String) t[1]);
                    type.addProperty("accessMode", (Integer) t[2]);
                    type.addProperty("typeCategory", index);
                    type.addProperty("typeLogoURL", "");
                    type.addProperty("bindStatement", "");
                    types.add(type);
                }
                c.add("deviceTypeList", types);
                categories.add(c);
            }
            JsonObject res = AppServer.ok();
            res.add("typeCategoryList", categories);
            return res;
        });
    }


    /** A new device of the home, in the room when one is given (also how a test puts a device in a home). */
    public static JsonObject newDevice(AppServer.Store store, int homeId, AppServer.Room room, JsonObject posted) {
        JsonObject device = posted.deepCopy();
        long deviceId = store.newId();
        device.addProperty("deviceId", deviceId);
        device.addProperty("homeId", homeId);
        device.addProperty("roomId", room != null ? room.roomId : 0);
        device.addProperty("roomName", room != null ? room.roomName : "");
        if (!device.has("deviceFlag")) device.addProperty("deviceFlag", 0);
        if (!device.has("deviceStatus")) device.addProperty("deviceStatus", "1");
        if (!device.has("deviceTypeLogoURL")) device.addProperty("deviceTypeLogoURL", "");
        if (!device.has("deviceLogoURL")) device.addProperty("deviceLogoURL", "");
        store.table(HomePageArea.DEVICES).put(String.valueOf(deviceId), device);
        return device;
    }

    static JsonObject deviceByHardwareId(AppServer.Store store, int homeId, String hardwareId) {
        for (JsonObject d : HomePageArea.devicesOf(store, homeId, 0)) {
            if (hardwareId.equals(AppServer.Request.str(d, "hardwareId"))) return d;
        }
        return null;
    }

    /** The device if it stands in a home of which the user is a member, else null. */
    static JsonObject ownDevice(AppServer.Store store, AppServer.User user, long deviceId) {
        JsonObject device = (JsonObject) store.table(HomePageArea.DEVICES).get(String.valueOf(deviceId));
        if (device == null) return null;
        return FamilyArea.memberHome(store, user, (int) AppServer.Request.num(device, "homeId")) != null ? device : null;
    }

    private static java.util.List<JsonObject> ownDevices(AppServer.Store store, AppServer.User user, JsonElement ids) {
        java.util.List<JsonObject> result = new java.util.ArrayList<>();
        if (ids == null || !ids.isJsonArray()) return result;
        for (JsonElement id : (JsonArray) ids) {
            JsonObject d = ownDevice(store, user, id.getAsLong());
            if (d != null) result.add(d);
        }
        return result;
    }
}
