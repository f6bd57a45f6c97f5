// Stand-in for the smart-device endpoints of the app's server: smartPlug, smartSwitch, curtain, smartControler, chargingPile, sensor records, timers.
package com.melteren.watermeter.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Each device's state is a JsonObject in {@link #STATES} under its deviceId (as text); a command
 * changes it and the next query reads it back (a plug switched on reads on). Records (alarms,
 * logs, readings) are JsonArrays in {@link #RECORDS} under "kind:deviceId"; a test may put its own.
 */
public class SmartDeviceArea implements AppServer.Area {

    public static final String STATES = "smart.states";
    public static final String RECORDS = "smart.records";
    public static final String TIMERS = "smart.timers";

    @Override
    public void register(final AppServer server) {
        final AppServer.Store store = server.store;

        // plug
        server.post("/uis/smartPlug/querySmartPlugInfo", req -> {
            if (store.user(req) == null) return AppServer.tokenInvalid();
            JsonObject res = AppServer.ok();
            JsonObject state = state(store, req.num("deviceId"));
            res.addProperty("deviceId", req.num("deviceId"));
            for (String key : new String[]{"status", "statusRemember", "chargingProtection", "shutdownLight"}) {
                res.addProperty(key, intOf(state, key));
            }
            res.addProperty("power", strOf(state, "power", "0"));
            res.addProperty("dayPowerConsumed", strOf(state, "dayPowerConsumed", "0"));
            res.addProperty("monthPowerConsumed", strOf(state, "monthPowerConsumed", "0"));
            return res;
        });
        server.post("/uis/smartPlug/smartPlugControl", req -> {
            if (store.user(req) == null) return AppServer.tokenInvalid();
            long command = req.num("command");
            state(store, req.num("deviceId")).addProperty("status", command == 1 ? 1 : 0);
            record(store, "device", req.num("deviceId"), command == 1 ? "on" : "off");
            return AppServer.ok();
        });
        server.post("/uis/smartPlug/updateSmartPlugInfo", req -> {
            if (store.user(req) == null) return AppServer.tokenInvalid();
            JsonObject state = state(store, req.num("deviceId"));
            for (String key : new String[]{"statusRemember", "chargingProtection", "shutdownLight"}) {
                if (req.json.has(key)) state.add(key, req.json.get(key));
            }
            return AppServer.ok();
        });
        // power consumed per period (timeFlag 0 day, 2 month): {powerConsumed, createTime} under "power:timeFlag"
        server.post("/uis/smartPlug/getSmartPlugLogInfo", req -> page(store, req, "power:" + req.num("timeFlag"), "logList"));

        // wall switches
        server.post("/uis/smartSwitch/querySwitchInfo", req -> {
            if (store.user(req) == null) return AppServer.tokenInvalid();
            JsonObject state = state(store, req.num("deviceId"));
            JsonObject res = AppServer.ok();
            res.addProperty("channel0Status", intOf(state, "channel0Status"));
            res.addProperty("channel1Status", intOf(state, "channel1Status"));
            return res;
        });
        server.post("/uis/smartSwitch/smartSwitchControl", req -> {
            if (store.user(req) == null) return AppServer.tokenInvalid();
            JsonObject state = state(store, req.num("deviceId"));
            if (req.json.has("channel0")) state.addProperty("channel0Status", req.num("channel0"));
            if (req.json.has("channel1")) state.addProperty("channel1Status", req.num("channel1"));
            return AppServer.ok();
        });
        server.post("/uis/smartSwitch/getSwitchLogInfoList", req -> page(store, req, "switchLog", "alarmList"));

        // curtain
        server.post("/uis/smartHome/querySmartCurtainInfo", req -> {
            if (store.user(req) == null) return AppServer.tokenInvalid();
            JsonObject res = AppServer.ok();
            res.addProperty("curtainLevel", intOf(state(store, req.num("deviceId")), "curtainLevel"));
            return res;
        });
        server.post("/uis/smartHome/smartCurtainControl", req -> {
            if (store.user(req) == null) return AppServer.tokenInvalid();
            JsonObject state = state(store, req.num("deviceId"));
            if (req.json.has("curtainLevel")) {
                state.addProperty("curtainLevel", req.num("curtainLevel"));
            } else if (req.json.has("command")) {
                long command = req.num("command");
                // 1 open, 0 close (stop keeps the position)
                if (command == 1) state.addProperty("curtainLevel", 100);
                if (command == 0) state.addProperty("curtainLevel", 0);
            }
            // the install guide: the motor's direction, the route cleared
            if (req.json.has("setPolarity")) state.addProperty("setPolarity", req.num("setPolarity"));
            if (req.json.has("clearPos")) state.addProperty("clearPos", req.num("clearPos"));
            return AppServer.ok();
        });
        server.post("/uis/smartHome/getCurtainAlarmInfoList", req -> page(store, req, "curtain", "alarmList"));

        // sensors and temperature/humidity
        server.post("/uis/smartHome/getWleakAlarmInfoList", req -> page(store, req, "wleak", "alarmList"));
        server.post("/uis/smartHome/getMotionAlarmInfoList", req -> page(store, req, "motion", "alarmList"));
        server.post("/uis/smartHome/getMagnetAlarmInfoList", req -> page(store, req, "magnet", "alarmList"));
        server.post("/uis/smartHome/getNatgasAlarmInfoList", req -> page(store, req, "natgas", "alarmList"));
        server.post("/uis/smartHome/getSmokeAlarmInfoList", req -> page(store, req, "smoke", "alarmList"));
        server.post("/uis/smartDevice/queryDeviceAlarmInfoList", req -> page(store, req, "device", "alarmInfoList"));
        server.post("/uis/smartHome/getWeatherInfoList", req -> {
            if (store.user(req) == null) return AppServer.tokenInvalid();
            JsonObject state = state(store, req.num("deviceId"));
            JsonObject res = AppServer.ok();
            res.addProperty("temperature", strOf(state, "temperature", ""));
            res.addProperty("humidity", strOf(state, "humidity", ""));
            res.addProperty("pressure", strOf(state, "pressure", ""));
            res.add("weatherInfoList", records(store, "weather:" + req.num("timeFlag"), req.num("deviceId")));
            return res;
        });

        // controller
        server.post("/uis/smartControler/queryControlerInfo", req -> {
            if (store.user(req) == null) return AppServer.tokenInvalid();
            JsonObject res = AppServer.ok();
            JsonObject state = state(store, req.num("deviceId"));
            for (Map.Entry<String, JsonElement> e : state.entrySet()) res.add(e.getKey(), e.getValue());
            // one added through the app: the id its add screen sent
            JsonObject added = store.<JsonObject>table(HomePageArea.DEVICES).get(String.valueOf(req.num("deviceId")));
            if (!res.has("hardwareId") && added != null && added.has("hardwareId")) res.add("hardwareId", added.get("hardwareId"));
            return res;
        });
        server.post("/uis/smartControler/remoteControlerControl", req -> {
            if (store.user(req) == null) return AppServer.tokenInvalid();
            JsonObject state = state(store, req.num("deviceId"));
            if (req.json.has("command")) state.add("command", req.json.get("command"));
            // a line ("a": every line) switched open ("1") or closed ("0") reads so in the next query; other values set its timer
            if (req.json.has("line") && state.has("lineList")) {
                for (JsonElement e : state.getAsJsonArray("lineList")) {
                    JsonObject line = e.getAsJsonObject();
                    if (!"a".equals(req.str("line")) && !line.get("lineId").getAsString().equals(req.str("line"))) continue;
                    String control = req.str("control");
                    if ("1".equals(control) || "0".equals(control)) line.addProperty("lineStatus", Integer.parseInt(control));
                    else line.addProperty("autoTime", control);
                }
            }
            return AppServer.ok();
        });
        server.post("/uis/smartControler/updateControler", req -> {
            if (store.user(req) == null) return AppServer.tokenInvalid();
            JsonObject state = state(store, req.num("deviceId"));
            for (Map.Entry<String, JsonElement> e : req.json.entrySet()) {
                if (!e.getKey().equals("token") && !e.getKey().equals("userId")) state.add(e.getKey(), e.getValue());
            }
            return AppServer.ok();
        });

        // charging piles: the table "smart.records" under "pile:0"
        server.post("/uis/chargingPile/queryNearChargingPileList", req -> {
            if (store.user(req) == null) return AppServer.tokenInvalid();
            JsonObject res = AppServer.ok();
            res.add("pileList", records(store, "pile", 0));
            res.addProperty("pageCount", 1);
            return res;
        });

        // timers and countdown of a device
        server.post("/uis/smartDevice/getSmartDeviceTimerList", req -> {
            if (store.user(req) == null) return AppServer.tokenInvalid();
            JsonObject res = AppServer.ok();
            res.add("timerList", timers(store, req.num("deviceId")));
            return res;
        });
        server.post("/uis/smartDevice/addSmartDeviceTimer", req -> {
            if (store.user(req) == null) return AppServer.tokenInvalid();
            JsonObject timer = new JsonObject();
            timer.addProperty("timerId", store.newId());
            for (String key : new String[]{"startTime", "endTime", "repeat", "status"}) {
                if (req.json.has(key)) timer.add(key, req.json.get(key));
            }
            if (!timer.has("status")) timer.addProperty("status", 1);
            timers(store, req.num("deviceId")).add(timer);
            return AppServer.ok();
        });
        server.post("/uis/smartDevice/updateSmartDeviceTimer", req -> {
            if (store.user(req) == null) return AppServer.tokenInvalid();
            for (JsonElement e : timers(store, req.num("deviceId"))) {
                JsonObject timer = e.getAsJsonObject();
                if (timer.get("timerId").getAsLong() == req.num("timerId")) {
                    for (String key : new String[]{"startTime", "endTime", "repeat", "status"}) {
                        if (req.json.has(key)) timer.add(key, req.json.get(key));
                    }
                    return AppServer.ok();
                }
            }
            return AppServer.fail("1", "no such timer");
        });
        server.post("/uis/smartDevice/deleteSmartDeviceTimer", req -> {
            if (store.user(req) == null) return AppServer.tokenInvalid();
            JsonArray list = timers(store, req.num("deviceId"));
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getAsJsonObject().get("timerId").getAsLong() == req.num("timerId")) {
                    list.remove(i);
                    return AppServer.ok();
                }
            }
            return AppServer.fail("1", "no such timer");
        });
        server.post("/uis/smartDevice/addSmartDeviceCountdown", req -> {
            if (store.user(req) == null) return AppServer.tokenInvalid();
            // totalTime in minutes; the countdown then reads the minutes left
            JsonObject state = state(store, req.num("deviceId"));
            state.addProperty("countdownEnd", System.currentTimeMillis() + req.num("totalTime") * 60000L);
            return AppServer.ok();
        });
        server.post("/uis/smartDevice/getSmartDeviceCountdown", req -> {
            if (store.user(req) == null) return AppServer.tokenInvalid();
            JsonObject res = AppServer.ok();
            JsonObject state = state(store, req.num("deviceId"));
            long end = state.has("countdownEnd") ? state.get("countdownEnd").getAsLong() : 0;
            res.addProperty("remainTime", Math.max(0, (end - System.currentTimeMillis() + 59999) / 60000));
            return res;
        });
    }

    static synchronized JsonObject state(AppServer.Store store, long deviceId) {
        Map<String, JsonObject> states = store.table(STATES);
        return states.computeIfAbsent(String.valueOf(deviceId), k -> new JsonObject());
    }

    static synchronized JsonArray records(AppServer.Store store, String kind, long deviceId) {
        Map<String, JsonArray> records = store.table(RECORDS);
        return records.computeIfAbsent(kind + ":" + deviceId, k -> new JsonArray());
    }

    static synchronized JsonArray timers(AppServer.Store store, long deviceId) {
        Map<String, JsonArray> timers = store.table(TIMERS);
        return timers.computeIfAbsent(String.valueOf(deviceId), k -> new JsonArray());
    }

    static void record(AppServer.Store store, String kind, long deviceId, String what) {
        JsonObject r = new JsonObject();
        r.addProperty("alarmContent", what);
        r.addProperty("alarmTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US).format(new java.util.Date()));
        // newest first, as the record lists show them
        JsonArray list = records(store, kind, deviceId);
        JsonArray rest = list.deepCopy();
        while (list.size() > 0) list.remove(0);
        list.add(r);
        list.addAll(rest);
    }

    /** One page (pageNo from 1, pageSize) of a device's records under the caller's list name. */
    static Object page(AppServer.Store store, AppServer.Request req, String kind, String listName) {
        if (store.user(req) == null) return AppServer.tokenInvalid();
        JsonArray all = records(store, kind, req.num("deviceId"));
        int size = req.json.has("pageSize") ? (int) req.num("pageSize") : 20;
        int pageNo = req.json.has("pageNo") ? (int) Math.max(1, req.num("pageNo")) : 1;
        if (size <= 0) size = 20;
        JsonObject res = AppServer.ok();
        res.add(listName, AppServer.Request.page(all, pageNo, size));
        res.addProperty("pageCount", AppServer.Request.pageCount(all.size(), size));
        return res;
    }

    static int intOf(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : 0;
    }

    static String strOf(JsonObject o, String key, String def) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : def;
    }
}
