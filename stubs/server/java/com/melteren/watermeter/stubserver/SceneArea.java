// Stand-in for the scene and automation endpoints of the app's server (/uis/smartTask: tasks, their devices and parameters).
package com.melteren.watermeter.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * A task is kept as posted by addSmartTask (the fields of Intelligence.bean.AddSmartTask: taskName,
 * executeMode, conditionList, executeList, repeatTimes ...) plus taskId, homeId and status, in the
 * table {@link #TASKS}. Posting a task with the taskId of a stored one replaces it (edit).
 * operateSmartTask sets status (1 on, 0 off) or runs the task (execute 1), which adds a line to
 * {@link #LOGS}. Recommended tasks and the parameter catalogue are fixed server data.
 */
public class SceneArea implements AppServer.Area {

    /** taskId (text) -> JsonObject task. */
    public static final String TASKS = "scene.tasks";
    /** sequence number (text) -> JsonObject {taskId, taskName, homeId, time}. */
    public static final String LOGS = "scene.logs";

    static final List<Integer> TRIGGER_TYPES = Arrays.asList(22, 23, 24, 25, 27, 28, 29, 34, 35, 41, 42);
    static final List<Integer> EXECUTE_TYPES = Arrays.asList(10, 26, 30, 31, 32, 33, 43, 44);

    /** paramObject 1 (outside weather): paramNo, name, options. */
    static final Object[][] WEATHER_PARAMS = {
            {1, "日出日落", new String[]{"日出", "日落"}},
            {2, "温度", new String[]{"高于", "低于"}},
            {3, "湿度", new String[]{"高于", "低于"}},
            {4, "PM2.5", new String[]{"高于", "低于"}},
    };

    @Override
    public void register(final AppServer server) {
        final AppServer.Store store = server.store;
        final Map<String, Object> tasks = store.table(TASKS);

        server.post("/uis/smartTask/addSmartTask", req -> {
            AppServer.User user = store.user(req);
            if (user == null) return AppServer.tokenInvalid();
            AppServer.Home home = FamilyArea.memberHome(store, user, (int) req.num("homeId"));
            if (home == null) return AppServer.fail("1", "住宅不存在");
            String name = req.str("taskName");
            if (name == null || name.trim().isEmpty()) return AppServer.fail("1", "任务名称不能为空");
            JsonElement executes = req.json.get("executeList");
            if (executes == null || !executes.isJsonArray() || ((JsonArray) executes).size() == 0) {
                return AppServer.fail("1", "请添加执行任务");
            }
            JsonObject task = req.json.deepCopy();
            task.remove("token");
            task.remove("retCode");
            task.remove("retMsg");
            long taskId = req.num("taskId");
            JsonObject old = taskId > 0 ? (JsonObject) tasks.get(String.valueOf(taskId)) : null;
            if (old != null) {
                if (AppServer.Request.num(old, "homeId") != home.homeId) return AppServer.fail("3", "任务不存在");
                task.add("status", old.get("status"));
            } else {
                taskId = store.newId();
                task.addProperty("status", 1);
            }
            task.addProperty("taskId", taskId);
            task.addProperty("homeId", home.homeId);
            tasks.put(String.valueOf(taskId), task);
            JsonObject res = AppServer.ok();
            res.addProperty("taskId", taskId);
            return res;
        });

        server.post("/uis/smartTask/getSmartTaskList", req -> {
            AppServer.User user = store.user(req);
            if (user == null) return AppServer.tokenInvalid();
            JsonArray list = new JsonArray();
            if (req.num("recommended") == 1) {
                for (JsonObject task : recommended()) list.add(summary(store, task));
            } else {
                AppServer.Home home = FamilyArea.memberHome(store, user, (int) req.num("homeId"));
                if (home == null) return AppServer.fail("1", "住宅不存在");
                long deviceId = req.num("deviceId");
                for (Object value : tasks.values()) {
                    JsonObject task = (JsonObject) value;
                    if (AppServer.Request.num(task, "homeId") != home.homeId) continue;
                    if (deviceId > 0 && !usesDevice(task, deviceId)) continue;
                    list.add(summary(store, task));
                }
            }
            JsonObject res = AppServer.ok();
            res.add("smartTaskList", list);
            return res;
        });

        server.post("/uis/smartTask/querySmartTask", req -> {
            AppServer.User user = store.user(req);
            if (user == null) return AppServer.tokenInvalid();
            JsonObject task = ownTask(store, user, req.num("taskId"));
            if (task == null) {
                for (JsonObject r : recommended()) {
                    if (AppServer.Request.num(r, "taskId") == req.num("taskId")) task = r;
                }
            }
            if (task == null) return AppServer.fail("3", "任务不存在");
            JsonObject res = AppServer.ok();
            for (Map.Entry<String, JsonElement> e : task.entrySet()) res.add(e.getKey(), e.getValue());
            return res;
        });

        server.post("/uis/smartTask/operateSmartTask", req -> {
            AppServer.User user = store.user(req);
            if (user == null) return AppServer.tokenInvalid();
            JsonObject task = ownTask(store, user, req.num("taskId"));
            if (task == null) return AppServer.fail("3", "任务不存在");
            if (req.json.has("status") && !req.json.get("status").isJsonNull()) {
                task.addProperty("status", req.num("status"));
            }
            if (req.num("execute") == 1) {
                JsonObject log = new JsonObject();
                log.addProperty("taskId", AppServer.Request.num(task, "taskId"));
                log.addProperty("taskName", AppServer.Request.str(task, "taskName"));
                log.addProperty("homeId", AppServer.Request.num(task, "homeId"));
                log.addProperty("time", System.currentTimeMillis());
                Map<String, Object> logs = store.table(LOGS);
                logs.put(String.valueOf(logs.size() + 1), log);
            }
            return AppServer.ok();
        });

        server.post("/uis/smartTask/deleteSmartTask", req -> {
            AppServer.User user = store.user(req);
            if (user == null) return AppServer.tokenInvalid();
            JsonObject task = ownTask(store, user, req.num("taskId"));
            if (task == null) return AppServer.fail("3", "任务不存在");
            tasks.remove(String.valueOf(AppServer.Request.num(task, "taskId")));
            return AppServer.ok();
        });

        server.post("/uis/smartTask/getTriggerDeviceList", req -> devicesOfTypes(store, req, TRIGGER_TYPES, "triggerDeviceList"));
        server.post("/uis/smartTask/getExecuteDeviceList", req -> devicesOfTypes(store, req, EXECUTE_TYPES, "executeDeviceList"));

        server.post("/uis/smartTask/queryParamList", req -> {
            AppServer.User user = store.user(req);
            if (user == null) return AppServer.tokenInvalid();
            JsonArray params = new JsonArray();
            if (req.num("paramObject") == 1) {
                for (Object[] p : WEATHER_PARAMS) {
                    params.add(param((Integer) p[0], (String) p[1], (String[]) p[2]));
                }
            } else {
                JsonObject device = DeviceArea.ownDevice(store, user, req.num("deviceId"));
                if (device == null) return AppServer.fail("3", "设备不存在");
                String[] names = deviceParams((int) AppServer.Request.num(device, "deviceType"), (int) req.num("smartType"));
                for (int i = 0; i < names.length; i++) params.add(param(i, names[i], null));
            }
            JsonObject res = AppServer.ok();
            res.add("paramList", params);
            return res;
        });
    }

    /** Parameter names of a device type, as trigger (smartType 0) or as action (1). */
    static String[] deviceParams(int type, int smartType) {
        if (smartType == 0) {
            switch (type) {
                case 22: return new String[]{"门窗打开", "门窗关闭"};
                case 23: return new String[]{"有人经过"};
                case 24: case 34: case 35: return new String[]{"单击", "双击", "长按"};
                case 25: return new String[]{"温度高于", "温度低于", "湿度高于", "湿度低于"};
                case 27: return new String[]{"烟雾报警"};
                case 28: return new String[]{"漏水报警"};
                case 29: return new String[]{"燃气泄漏"};
                case 41: return new String[]{"指定用户开锁", "门锁报警", "指纹开锁", "密码开锁"};
                case 42: return new String[]{"翻转", "摇晃", "旋转"};
                default: return new String[0];
            }
        }
        switch (type) {
            case 26: return new String[]{"打开", "关闭", "暂停", "反转", "开合百分比"};
            case 33: case 44: return new String[]{"左键打开", "左键关闭", "右键打开", "右键关闭"};
            case 10: case 30: case 31: case 32: case 43: return new String[]{"打开", "关闭"};
            default: return new String[0];
        }
    }

    private static JsonObject param(int no, String name, String[] options) {
        JsonObject p = new JsonObject();
        p.addProperty("paramNo", no);
        p.addProperty("paramName", name);
        if (options != null) {
            JsonArray list = new JsonArray();
            for (int i = 0; i < options.length; i++) list.add(param(i, options[i], null));
            p.add("paramList", list);
        }
        return p;
    }

    private static JsonObject devicesOfTypes(AppServer.Store store, AppServer.Request req, List<Integer> types, String key) {
        AppServer.User user = store.user(req);
        if (user == null) return AppServer.tokenInvalid();
        AppServer.Home home = FamilyArea.memberHome(store, user, (int) req.num("homeId"));
        if (home == null) return AppServer.fail("1", "住宅不存在");
        JsonArray list = new JsonArray();
        for (JsonObject d : HomePageArea.devicesOf(store, home.homeId, 0)) {
            if (!types.contains((int) AppServer.Request.num(d, "deviceType"))) continue;
            JsonObject device = new JsonObject();
            device.add("deviceId", d.get("deviceId"));
            device.add("deviceName", d.get("deviceName"));
            device.add("deviceType", d.get("deviceType"));
            device.add("roomId", d.get("roomId"));
            device.add("roomName", d.get("roomName"));
            device.add("deviceLogoURL", d.get("deviceLogoURL"));
            list.add(device);
        }
        JsonObject res = AppServer.ok();
        res.add(key, list);
        return res;
    }

    private static JsonObject ownTask(AppServer.Store store, AppServer.User user, long taskId) {
        JsonObject task = (JsonObject) store.table(TASKS).get(String.valueOf(taskId));
        if (task == null) return null;
        return FamilyArea.memberHome(store, user, (int) AppServer.Request.num(task, "homeId")) != null ? task : null;
    }

    private static boolean usesDevice(JsonObject task, long deviceId) {
        for (String key : new String[]{"conditionList", "executeList"}) {
            JsonElement list = task.get(key);
            if (list == null || !list.isJsonArray()) continue;
            for (JsonElement e : (JsonArray) list) {
                String value = AppServer.Request.str(e.getAsJsonObject(), key.equals("conditionList") ? "conditionValue" : "executeValue");
                if (String.valueOf(deviceId).equals(value)) return true;
            }
        }
        return false;
    }

    /** One row of a task list (GetTaskListResultBean.SmartTaskListBean). */
    private static JsonObject summary(AppServer.Store store, JsonObject task) {
        JsonObject s = new JsonObject();
        s.add("taskId", task.get("taskId"));
        s.add("taskName", task.get("taskName"));
        s.add("executeMode", task.get("executeMode"));
        s.add("status", task.get("status"));
        s.addProperty("taskLogoUrl", "");
        s.add("triggerDeviceList", rows(store, task.get("conditionList"), "conditionObject", "conditionValue"));
        s.add("executeDeviceList", rows(store, task.get("executeList"), "executeObject", "executeValue"));
        return s;
    }

    private static JsonArray rows(AppServer.Store store, JsonElement list, String objectKey, String valueKey) {
        JsonArray rows = new JsonArray();
        if (list == null || !list.isJsonArray()) return rows;
        for (JsonElement e : (JsonArray) list) {
            JsonObject item = e.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.add(objectKey, item.get(objectKey));
            row.add("deviceName", item.get("deviceName"));
            row.add("deviceType", item.get("deviceType"));
            row.addProperty("deviceTypeLogoURL", "");
            long deviceId = 0;
            try {
                deviceId = Long.parseLong(AppServer.Request.str(item, valueKey));
            } catch (Exception ignored) {
            }
            row.addProperty("deviceId", deviceId);
            JsonObject device = (JsonObject) store.table(HomePageArea.DEVICES).get(String.valueOf(deviceId));
            if (device != null && device.has("deviceTypeLogoURL")) row.add("deviceTypeLogoURL", device.get("deviceTypeLogoURL"));
            rows.add(row);
        }
        return rows;
    }

    /** The recommended tasks offered to every user (taskIds below 100). */
    private static List<JsonObject> recommended() {
        List<JsonObject> list = new ArrayList<>();
        list.add(recommendedTask(1, "回家模式", 0));
        list.add(recommendedTask(2, "离家模式", 0));
        return list;
    }

    private static JsonObject recommendedTask(long taskId, String name, int executeMode) {
        JsonObject t = new JsonObject();
        t.addProperty("taskId", taskId);
        t.addProperty("taskName", name);
        t.addProperty("executeMode", executeMode);
        t.addProperty("status", 0);
        t.add("conditionList", new JsonArray());
        // a template the user saves as a task of the home: it tells the phone
        JsonArray executes = new JsonArray();
        JsonObject notify = new JsonObject();
        notify.addProperty("executeObject", 2);
        notify.addProperty("executeName", "发送通知到手机");
        notify.addProperty("executeMode", 3);
        executes.add(notify);
        t.add("executeList", executes);
        return t;
    }
}
