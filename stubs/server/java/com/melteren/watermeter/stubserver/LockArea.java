// Stand-in for the smart-lock endpoints of the app's server (smartLock, devicePasswordValidate).
package com.melteren.watermeter.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * Locks as the server knows them. {@link #FACTORY}: hardwareId -> JsonObject {password, macAddr}
 * (the locks made, with their passwords): adding a lock needs its password to match.
 * {@link #LOCKS}: deviceId -> JsonObject of SmartBlueLockInfo fields (kept when a lock is added). Grants with a window are
 * refused unless their end lies after their start and after now; single-use and clear grants
 * (authorizationMode 1) have none.
 */
public class LockArea implements AppServer.Area {

    public static final String FACTORY = "lock.factory";
    public static final String LOCKS = "lock.locks";
    public static final String KEYS = "lock.keys";
    public static final String USERS = "lock.users";

    @Override
    public void register(final AppServer server) {
        final AppServer.Store store = server.store;

        server.post("/uis/smartHome/devicePasswordValidate", req -> {
            if (store.user(req) == null) return AppServer.tokenInvalid();
            Map<String, JsonObject> factory = store.table(FACTORY);
            JsonObject lock = factory.get(String.valueOf(req.str("hardwareId")));
            if (lock == null) return AppServer.fail("1", "unknown device");
            if (!lock.get("password").getAsString().equals(req.str("password"))) {
                return AppServer.fail("2", "wrong device password");
            }
            return AppServer.ok();
        });
        server.post("/uis/smartLock/querySmartLockInfo", req -> {
            if (store.user(req) == null) return AppServer.tokenInvalid();
            Map<String, JsonObject> locks = store.table(LOCKS);
            JsonObject lock = locks.get(String.valueOf(req.num("deviceId")));
            if (lock == null) return AppServer.fail("1", "no such lock");
            JsonObject res = AppServer.ok();
            for (Map.Entry<String, JsonElement> e : lock.entrySet()) res.add(e.getKey(), e.getValue());
            return res;
        });
        server.post("/uis/smartLock/getSmartLockList", req -> {
            if (store.user(req) == null) return AppServer.tokenInvalid();
            Map<String, JsonObject> locks = store.table(LOCKS);
            JsonArray list = new JsonArray();
            for (Map.Entry<String, JsonObject> e : locks.entrySet()) {
                JsonObject lock = e.getValue().deepCopy();
                lock.addProperty("deviceId", Long.parseLong(e.getKey()));
                list.add(lock);
            }
            JsonObject res = AppServer.ok();
            res.add("lockList", list);
            return res;
        });
        server.post("/uis/smartLock/smartLockControl", req -> {
            if (store.user(req) == null) return AppServer.tokenInvalid();
            Map<String, JsonObject> locks = store.table(LOCKS);
            JsonObject lock = locks.get(String.valueOf(req.num("deviceId")));
            if (lock == null) return AppServer.fail("1", "no such lock");
            if (req.json.has("password")) lock.add("keyboardPassword", req.json.get("password"));
            if (req.json.has("command")) lock.add("lockState", req.json.get("command"));
            return AppServer.ok();
        });
        server.post("/uis/smartLock/bindSmartLockGateway", req -> {
            if (store.user(req) == null) return AppServer.tokenInvalid();
            Map<String, JsonObject> locks = store.table(LOCKS);
            JsonObject lock = locks.get(String.valueOf(req.num("deviceId")));
            if (lock == null) return AppServer.fail("1", "no such lock");
            lock.add("gatewayMac", req.json.has("gatewayMac") ? req.json.get("gatewayMac") : req.json.get("gatewayId"));
            return AppServer.ok();
        });

        // unlock records and alarms (reported by the app, read back by page)
        server.post("/uis/smartLock/unlockRecordReport", req -> {
            if (store.user(req) == null) return AppServer.tokenInvalid();
            // the records the app read from the lock (or its own unlock), each kept once
            JsonArray kept = SmartDeviceArea.records(store, "unlock", req.num("deviceId"));
            JsonElement reported = req.json.get("unlockRecord");
            if (reported != null && reported.isJsonArray()) {
                for (JsonElement r : reported.getAsJsonArray()) {
                    if (!kept.contains(r)) kept.add(r);
                }
            }
            return AppServer.ok();
        });
        server.post("/uis/smartLock/getSmartLockUnlockRecord", req -> SmartDeviceArea.page(store, req, "unlock", "unlockRecord"));
        server.post("/uis/smartLock/lockAlarmReport", req -> {
            if (store.user(req) == null) return AppServer.tokenInvalid();
            JsonObject record = req.json.deepCopy();
            record.remove("token");
            SmartDeviceArea.records(store, "lockAlarm", req.num("deviceId")).add(record);
            return AppServer.ok();
        });
        server.post("/uis/smartLock/getSmartLockAlarmInfoList", req -> SmartDeviceArea.page(store, req, "lockAlarm", "alarmList"));

        // grants (keys) with their time limits
        server.post("/uis/smartLock/unlockUserAuthorize", req -> {
            if (store.user(req) == null) return AppServer.tokenInvalid();
            String start = req.str("startTime");
            String end = req.str("endTime");
            // a single-use or clear grant (mode 1) has no window: its start and end are the moment it is asked
            if (req.num("authorizationMode") != 1 && start != null && end != null && !start.isEmpty() && !end.isEmpty()) {
                Date s = parse(start);
                Date e = parse(end);
                if (s == null || e == null || !e.after(s) || !e.after(new Date())) {
                    return AppServer.fail("3", "grant time not valid");
                }
            }
            JsonObject key = new JsonObject();
            key.addProperty("keyId", store.newId());
            key.addProperty("authorizationId", req.str("authorizationId") != null ? req.str("authorizationId") : req.str("mobilePhone"));
            key.addProperty("authorizationMode", req.num("authorizationMode"));
            key.addProperty("authorizationType", req.json.has("authorizationType") ? req.num("authorizationType") : req.num("unlockType"));
            key.addProperty("startTime", start);
            key.addProperty("endTime", end);
            // the lock's password for this grant: six digits made from the key's id
            String code = String.format(Locale.US, "%06d", (key.get("keyId").getAsLong() * 7919L) % 1000000L);
            key.addProperty("authorizationKey", code);
            keys(store, req.num("deviceId")).add(key);
            JsonObject res = AppServer.ok();
            res.addProperty("authorizationKey", code);
            return res;
        });
        server.post("/uis/smartLock/getSmartLockKeyList", req -> {
            if (store.user(req) == null) return AppServer.tokenInvalid();
            JsonArray list = new JsonArray();
            for (JsonElement k : keys(store, req.num("deviceId"))) {
                if (!req.json.has("authorizationType")
                        || k.getAsJsonObject().get("authorizationType").getAsLong() == req.num("authorizationType")) {
                    list.add(k);
                }
            }
            JsonObject res = AppServer.ok();
            res.add("keyList", list);
            return res;
        });
        server.post("/uis/smartLock/deleteSmartLockKey", req -> {
            if (store.user(req) == null) return AppServer.tokenInvalid();
            JsonArray list = keys(store, req.num("deviceId"));
            // the keys chosen (keyList of keyIds), or one keyId
            java.util.Set<Long> ids = new java.util.HashSet<>();
            if (req.json.has("keyList") && req.json.get("keyList").isJsonArray()) {
                for (JsonElement id : req.json.getAsJsonArray("keyList")) ids.add(id.getAsLong());
            } else if (req.json.has("keyId")) {
                ids.add(req.num("keyId"));
            }
            for (int i = list.size() - 1; i >= 0; i--) {
                if (ids.contains(list.get(i).getAsJsonObject().get("keyId").getAsLong())) list.remove(i);
            }
            return AppServer.ok();
        });

        // lock users
        server.post("/uis/smartLock/getSmartLockUserList", req -> {
            if (store.user(req) == null) return AppServer.tokenInvalid();
            JsonArray list = new JsonArray();
            for (JsonElement u : users(store, req.num("deviceId"))) {
                // with a keyType, the users whose key is of that type
                if (!req.json.has("keyType") || AppServer.Request.num(u.getAsJsonObject(), "keyType") == req.num("keyType")) {
                    list.add(u);
                }
            }
            JsonObject res = AppServer.ok();
            res.add("userList", list);
            return res;
        });
        server.post("/uis/smartLock/updateSmartLockUserInfo", req -> {
            if (store.user(req) == null) return AppServer.tokenInvalid();
            JsonArray list = users(store, req.num("deviceId"));
            String lockUser = req.str("lockUserId") != null ? req.str("lockUserId") : req.str("keyId");
            JsonObject found = null;
            for (JsonElement u : list) {
                JsonObject o = u.getAsJsonObject();
                if (o.has("userId") && o.get("userId").getAsString().equals(lockUser)) found = o;
            }
            if (found == null) {
                found = new JsonObject();
                found.addProperty("userId", lockUser);
                list.add(found);
            }
            // the edit screen sends lockUserName, lockUserType and keyType
            if (req.json.has("lockUserName")) found.add("userName", req.json.get("lockUserName"));
            else if (req.json.has("userName")) found.add("userName", req.json.get("userName"));
            if (req.json.has("lockUserType")) found.add("userType", req.json.get("lockUserType"));
            if (req.json.has("keyType")) found.add("keyType", req.json.get("keyType"));
            return AppServer.ok();
        });
    }

    /**
     * A lock of the factory added to a home (addSmartDevice): its record is the factory's (mac,
     * password) with what the add posted; the one who adds it may grant the app and every password kind.
     */
    static void added(AppServer.Store store, JsonObject device) {
        JsonObject made = store.<JsonObject>table(FACTORY).get(String.valueOf(AppServer.Request.str(device, "hardwareId")));
        if (made == null) return;
        JsonObject lock = made.deepCopy();
        for (String key : new String[]{"hardwareId", "gatewayMac"}) if (device.has(key)) lock.add(key, device.get(key));
        lock.addProperty("appAuthPermission", "1");
        lock.addProperty("passwordAuthPermission", "1234567");
        store.table(LOCKS).put(device.get("deviceId").getAsString(), lock);
    }

    static Date parse(String text) {
        for (String pattern : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            try {
                SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.US);
                f.setLenient(false);
                return f.parse(text);
            } catch (Exception ignored) {
            }
        }
        return null;
    }

    static synchronized JsonArray keys(AppServer.Store store, long deviceId) {
        Map<String, JsonArray> keys = store.table(KEYS);
        return keys.computeIfAbsent(String.valueOf(deviceId), k -> new JsonArray());
    }

    static synchronized JsonArray users(AppServer.Store store, long deviceId) {
        Map<String, JsonArray> users = store.table(USERS);
        return users.computeIfAbsent(String.valueOf(deviceId), k -> new JsonArray());
    }
}
