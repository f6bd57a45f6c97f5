// Stands in for the app server's /uis/smartWaterManage/* endpoints (manager role): areas and their users, operators and rights, prices, manual reading and purchase, meter exchange, meter checks, notices, feedback, recharge records, meter command frames, life-tab adverts.
package com.melteren.watermeter.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melteren.watermeter.stubserver.AppServer.Meter;
import com.melteren.watermeter.device.frame.WriteFrame;

import java.util.List;
import java.util.Locale;

import static com.melteren.watermeter.stubserver.AppServer.fail;
import static com.melteren.watermeter.stubserver.AppServer.ok;
import static com.melteren.watermeter.stubserver.AppServer.Request.num;
import static com.melteren.watermeter.stubserver.AppServer.Request.page;
import static com.melteren.watermeter.stubserver.AppServer.Request.pageCount;
import static com.melteren.watermeter.stubserver.AppServer.Request.reParam;
import static com.melteren.watermeter.stubserver.AppServer.Request.str;

public class ManagerArea implements AppServer.Area {

    private static final String[] PATHS = {"/uis/smartWaterManage/getOperatorArea", "/uis/smartWaterManage/getOperatorAreaTree", "/uis/smartWaterManage/getAreaUsers", "/uis/smartWaterManage/getOperatorUsers", "/uis/smartWaterManage/queryNewUsers", "/uis/smartWaterManage/queryOperatorAuths", "/uis/smartWaterManage/getOperatorInfo", "/uis/smartWaterManage/createOperator", "/uis/smartWaterManage/getOperatorPrices", "/uis/smartWaterManage/addUserMeter", "/uis/smartWaterManage/getMeterUserInfo", "/uis/smartWaterManage/updateMeterUserInfo", "/uis/smartWaterManage/readWaterMeterInfo", "/uis/smartWaterManage/getMeterPayMoney", "/uis/smartWaterManage/queryChangeMeterInfo", "/uis/smartWaterManage/queryChangeMeterSuccess", "/uis/smartWaterManage/checkMeterNoList", "/uis/smartWaterManage/pushMessage", "/uis/smartWaterManage/getFeedBacks", "/uis/smartWaterManage/handleFeedBacks", "/uis/smartWaterManage/queryMeterInfo", "/uis/smartWaterManage/queryRechargeRecord", "/uis/smartWaterManage/getMeterOptionCmd", "/uis/smartWaterManage/queryAdvertRecord"};

    /** The data of the server this copy answers for. */
    private AppServer.Store store;

    @Override
    public void register(final AppServer server) {
        final ManagerArea area = new ManagerArea();
        area.store = server.store;
        for (final String path : PATHS) {
            server.post(path, request -> {
                AppServer.User user = server.store.user(request);
                if (user == null) {
                    return AppServer.tokenInvalid();
                }
                return area.handle(path, request.json, user.userId);
            });
        }
    }


    public static final String PREFIX = "/uis/smartWaterManage/";
    /** 元 per unit of the manual (mechanical) meters' single price. */
    public static final double UNIT_PRICE = 3.5;


    public JsonObject handle(String path, JsonObject req, int userId) {
        String op = path.substring(PREFIX.length());
        JsonObject p = reParam(req);
        synchronized (store) {
            switch (op) {
                case "getOperatorArea":
                    return areaList(-1);
                case "getOperatorAreaTree":
                    // The top areas, or the sub-areas of the posted one.
                    return areaList((int) num(p, "areaId", 0));
                case "getAreaUsers":
                    return areaUsers(p);
                case "getOperatorUsers": {
                    JsonArray list = new JsonArray();
                    for (JsonElement e : areaUsers(p).getAsJsonArray("reResult")) {
                        Meter m = store.meters.get(e.getAsJsonObject().get("meterId").getAsLong());
                        JsonObject r = new JsonObject();
                        r.addProperty("userName", m.userName);
                        r.addProperty("lastMonthECode", m.lastMonthCode);
                        r.addProperty("curMonthECode", m.thisMonthCode);
                        r.addProperty("thisMonthAmount", m.thisMonthAmount);
                        r.addProperty("hasReadMeter", m.isReadMeter);
                        r.addProperty("readTime", m.queryDate == null ? "" : m.queryDate);
                        list.add(r);
                    }
                    return withResult(list);
                }
                case "queryNewUsers": {
                    JsonArray list = new JsonArray();
                    int max = (int) num(p, "latestCount", 40);
                    for (Meter m : store.meters.values()) {
                        if (list.size() >= max) {
                            break;
                        }
                        JsonObject u = new JsonObject();
                        u.addProperty("userName", m.userName);
                        u.addProperty("area", areaName(m.areaId));
                        u.addProperty("registDate", m.queryDate == null ? "" : m.queryDate);
                        list.add(u);
                    }
                    return withResult(list);
                }
                case "queryOperatorAuths": {
                    JsonArray list = new JsonArray();
                    for (JsonObject a : store.operatorAuths) {
                        list.add(a);
                    }
                    return withResult(list);
                }
                case "getOperatorInfo": {
                    int id = (int) num(p, "userId", -1);
                    for (JsonObject o : store.operators) {
                        if (o.get("userId").getAsInt() == id) {
                            JsonObject r = o.deepCopy();
                            r.addProperty("userId", String.valueOf(id));
                            return withResult(r);
                        }
                    }
                    return fail("1", "操作员不存在");
                }
                case "createOperator": {
                    String mobile = str(req, "mobile");
                    if (str(req, "userName") == null || mobile == null) {
                        return fail("2", "参数错误");
                    }
                    JsonObject o = new JsonObject();
                    o.addProperty("userId", 500 + store.newId());
                    o.addProperty("userName", str(req, "userName"));
                    o.addProperty("mobile", mobile);
                    o.addProperty("headImgURL", str(req, "headImgURL"));
                    o.addProperty("areaAuthority", str(req, "areaAuthority"));
                    if (req.has("opAuthority")) {
                        o.add("opAuthority", req.get("opAuthority"));
                    }
                    if (req.has("funAuthority")) {
                        o.add("funAuthority", req.get("funAuthority"));
                    }
                    store.operators.add(o);
                    return ok();
                }
                case "getOperatorPrices": {
                    JsonArray list = new JsonArray();
                    JsonObject price = new JsonObject();
                    price.addProperty("P_Id", 1);
                    price.addProperty("P_Name", "居民用水");
                    list.add(price);
                    return withResult(list);
                }
                case "addUserMeter": {
                    String meterNo = str(p, "meterNo");
                    if (meterNo == null || meterNo.isEmpty()) {
                        return fail("2", "表号为空");
                    }
                    if (store.meterByNo(meterNo) != null) {
                        return fail("7", "表号已存在");
                    }
                    Meter m = store.addMeter(0, 0, meterNo, (int) num(p, "meterType", 0), meterNo);
                    m.areaId = (int) num(p, "qyId", 1);
                    m.priceId = (int) num(p, "priceId", 1);
                    m.address = str(p, "address") == null ? "" : str(p, "address");
                    m.mobile = str(p, "mobile") == null ? "" : str(p, "mobile");
                    m.idCard = str(p, "card") == null ? "" : str(p, "card");
                    m.userName = str(p, "userName") == null ? "" : str(p, "userName");
                    m.queryDate = AppServer.Store.now();
                    return ok();
                }
                case "getMeterUserInfo": {
                    Meter m = store.meters.get(num(p, "meterId", -1));
                    return m == null ? fail("1", "表不存在") : withResult(meterUser(m));
                }
                case "updateMeterUserInfo": {
                    Meter m = store.meters.get(num(p, "meterId", -1));
                    if (m == null) {
                        return fail("1", "表不存在");
                    }
                    m.areaId = (int) num(p, "areaId", m.areaId);
                    if (str(p, "userName") != null) {
                        m.userName = str(p, "userName");
                    }
                    if (str(p, "address") != null) {
                        m.address = str(p, "address");
                    }
                    if (str(p, "idCard") != null) {
                        m.idCard = str(p, "idCard");
                    }
                    if (str(p, "meterNo") != null) {
                        m.meterNo = str(p, "meterNo");
                    }
                    if (str(p, "mobile") != null) {
                        m.mobile = str(p, "mobile");
                    }
                    return ok();
                }
                case "readWaterMeterInfo":
                    return manualRead(userId, p);
                case "getMeterPayMoney": {
                    Meter m = store.meterByNo(str(p, "meterNo"));
                    return m == null ? fail("1", "表不存在") : withResult(saveResult(userId, m));
                }
                case "queryChangeMeterInfo": {
                    Meter old = store.meterByNo(str(p, "oldMeterNo"));
                    if (old == null) {
                        return fail("1", "旧表不存在");
                    }
                    JsonObject r = new JsonObject();
                    r.addProperty("bluetoothInfo", MeterFrames.rechargeCommand(str(p, "newMeterNo"), (int) num(p, "payAmount", 0)));
                    r.addProperty("otherRe", "");
                    return withResult(r);
                }
                case "queryChangeMeterSuccess": {
                    Meter old = store.meterByNo(str(p, "oldMeterNo"));
                    if (old == null) {
                        return fail("1", "旧表不存在");
                    }
                    old.meterNo = str(p, "newMeterNo");
                    old.remainAmount = String.format(Locale.CHINA, "%.2f", (int) num(p, "payAmount", 0) / 100d);
                    old.eCode = "0";
                    return ok();
                }
                case "checkMeterNoList": {
                    JsonArray found = new JsonArray();
                    JsonElement list = req.get("reParam");
                    if (list != null && list.isJsonArray()) {
                        for (JsonElement e : list.getAsJsonArray()) {
                            if (store.meterByNo(e.getAsString()) != null) {
                                found.add(e.getAsString());
                            }
                        }
                    }
                    JsonObject r = new JsonObject();
                    r.add("meterNoList", found);
                    return withResult(r);
                }
                case "pushMessage": {
                    String text = str(p, "pushMessage");
                    if (text == null || text.isEmpty()) {
                        return fail("6", "内容为空");
                    }
                    JsonArray targets = p.has("pushObject") ? p.getAsJsonArray("pushObject") : new JsonArray();
                    for (Meter m : store.meters.values()) {
                        for (JsonElement a : targets) {
                            if (a.getAsInt() == m.areaId && m.userId != 0) {
                                JsonObject msg = new JsonObject();
                                msg.addProperty("type", "通知");
                                msg.addProperty("time", AppServer.Store.now());
                                msg.addProperty("content", text);
                                store.records(store.messages, m.userId).add(0, msg);
                            }
                        }
                    }
                    store.pushes.add(p);
                    return ok();
                }
                case "getFeedBacks": {
                    JsonArray list = page(store.feedbacks, (int) num(p, "pageNo", 1), (int) num(p, "pageSize", 0));
                    JsonObject o = withResult(list);
                    o.addProperty("pageCount", pageCount(store.feedbacks.size(), (int) num(p, "pageSize", 0)));
                    return o;
                }
                case "handleFeedBacks": {
                    int id = (int) num(p, "feedBackId", -1);
                    for (JsonObject f : store.feedbacks) {
                        if (f.get("id").getAsInt() == id) {
                            f.addProperty("handleRemark", str(p, "handleRemark"));
                            f.addProperty("handleStatus", 1);
                            f.addProperty("handleUser", userId);
                            f.addProperty("handleDate", AppServer.Store.now());
                            return ok();
                        }
                    }
                    return fail("1", "反馈不存在");
                }
                case "queryMeterInfo": {
                    Meter m = store.meterByNo(str(p, "meterNo"));
                    JsonObject o = ok();
                    if (m != null) {
                        JsonObject r = new JsonObject();
                        r.addProperty("meterType", m.meterType);
                        r.addProperty("meterNo", m.meterNo);
                        r.addProperty("address", m.address);
                        r.addProperty("idCard", m.idCard);
                        r.addProperty("idCardName", m.userName);
                        o.add("reResult", r);
                    }
                    return o;
                }
                case "queryRechargeRecord": {
                    Meter m = store.meterByNo(str(p, "meterNo"));
                    JsonArray list = new JsonArray();
                    if (m != null) {
                        for (JsonObject r : m.rechargeRecords) {
                            list.add(r);
                        }
                    }
                    return withResult(list);
                }
                case "getMeterOptionCmd":
                    return optionCmd(p);
                case "queryAdvertRecord": {
                    // the adverts of the posted type and platform; showCurValid: those valid now
                    String now = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new java.util.Date());
                    boolean current = p.has("showCurValid") && p.get("showCurValid").getAsBoolean();
                    JsonArray list = new JsonArray();
                    for (Object value : store.table(HomePageArea.ADVERTS).values()) {
                        JsonObject a = (JsonObject) value;
                        if (num(a, "advertType", -1) != num(p, "advertType", -1) || num(a, "putPlatform") != num(p, "putPlatform")) continue;
                        if (current && (String.valueOf(str(a, "validStartTime")).compareTo(now) > 0
                                || String.valueOf(str(a, "validEndTime")).compareTo(now) < 0)) continue;
                        list.add(a);
                    }
                    return withResult(list);
                }
                default:
                    return fail("404", "unknown " + path);
            }
        }
    }

    private static JsonObject withResult(JsonElement r) {
        JsonObject o = ok();
        o.add("reResult", r);
        return o;
    }

    private String areaName(int areaId) {
        for (JsonObject a : store.areas) {
            if (a.get("areaId").getAsInt() == areaId) {
                return a.get("areaName").getAsString();
            }
        }
        return "";
    }

    /** The areas under parentId (an area without "parentId" is a top area); -1: every area. */
    private JsonObject areaList(int parentId) {
        JsonArray list = new JsonArray();
        for (JsonObject a : store.areas) {
            if (parentId != -1 && (int) num(a, "parentId", 0) != parentId) {
                continue;
            }
            JsonObject c = a.deepCopy();
            int children = 0;
            for (JsonObject b : store.areas) {
                if ((int) num(b, "parentId", 0) == a.get("areaId").getAsInt()) {
                    children++;
                }
            }
            c.addProperty("isChild", children > 0 ? 1 : 0);
            int users = 0;
            int paid = 0;
            for (Meter m : store.meters.values()) {
                if (m.areaId == a.get("areaId").getAsInt()) {
                    users++;
                    if (!m.payRecords.isEmpty()) {
                        paid++;
                    }
                }
            }
            c.addProperty("areaUsersNum", users);
            c.addProperty("areaPayUsersNum", paid);
            list.add(c);
        }
        return withResult(list);
    }

    private JsonObject areaUsers(JsonObject p) {
        int areaId = (int) num(p, "areaId", -1);
        String meterNo = str(p, "meterNo");
        String mobile = str(p, "mobile");
        String name = str(p, "userName");
        JsonArray list = new JsonArray();
        for (Meter m : store.meters.values()) {
            if (m.areaId != areaId) {
                continue;
            }
            boolean search = meterNo != null || mobile != null || name != null;
            if (search && !(contains(m.meterNo, meterNo) || contains(m.mobile, mobile) || contains(m.userName, name))) {
                continue;
            }
            JsonObject u = new JsonObject();
            u.addProperty("meterId", m.deviceId);
            u.addProperty("meterNo", m.meterNo);
            u.addProperty("userName", m.userName);
            u.addProperty("mobile", m.mobile);
            u.addProperty("userNo", m.meterNo);
            u.addProperty("address", m.address);
            u.addProperty("eCode", m.eCode);
            u.addProperty("remainAmount", m.remainAmount);
            u.addProperty("valveStatus", m.valveStatus);
            u.addProperty("hasReadMeter", m.isReadMeter);
            list.add(u);
        }
        return withResult(list);
    }

    private static boolean contains(String value, String word) {
        return word != null && value != null && value.contains(word);
    }

    private JsonObject meterUser(Meter m) {
        JsonObject r = new JsonObject();
        r.addProperty("meterId", m.deviceId);
        r.addProperty("deviceType", m.meterType);
        r.addProperty("deviceName", m.deviceName);
        r.addProperty("deviceLogoUrl", m.deviceLogoURL);
        r.addProperty("meterNo", m.meterNo);
        r.addProperty("macAddress", m.macAddress);
        r.addProperty("areaId", m.areaId);
        r.addProperty("areaName", areaName(m.areaId));
        r.addProperty("price", "居民用水");
        r.addProperty("userName", m.userName);
        r.addProperty("address", m.address);
        r.addProperty("idCard", m.idCard);
        r.addProperty("mobile", m.mobile);
        r.addProperty("userNum", m.deviceId);
        return r;
    }

    private static JsonObject saveResult(int operatorId, Meter m) {
        JsonObject r = new JsonObject();
        r.addProperty("meterNo", m.meterNo);
        r.addProperty("userName", m.userName);
        r.addProperty("deviceName", m.deviceName);
        r.addProperty("deviceLogoURL", m.deviceLogoURL);
        r.addProperty("chargeMoney", m.chargeMoney);
        r.addProperty("operatorName", String.valueOf(operatorId));
        r.addProperty("printTime", AppServer.Store.now());
        return r;
    }

    /**
     * A manual reading of a mechanical meter: the end reading less the last one, at the unit
     * price, is what the user has to pay.
     */
    private JsonObject manualRead(int operatorId, JsonObject p) {
        Meter m = store.meterByNo(str(p, "meterNo"));
        if (m == null) {
            return fail("1", "表不存在");
        }
        if ((int) num(p, "isReadMeter", 0) != 1) {
            String end = str(p, "tired_measurement");
            double last;
            double now;
            try {
                last = Double.parseDouble(m.thisMonthCode);
                now = Double.parseDouble(end);
            } catch (Exception e) {
                return fail("8", "读数错误");
            }
            if (now < last) {
                return fail("8", "读数小于上次读数");
            }
            m.lastMonthCode = m.thisMonthCode;
            m.thisMonthCode = end;
            m.eCode = end;
            m.thisMonthAmount = String.format(Locale.CHINA, "%.2f", now - last);
            m.chargeMoney = String.format(Locale.CHINA, "%.2f", (now - last) * UNIT_PRICE);
            m.queryDate = AppServer.Store.now();
            m.isReadMeter = 1;
        }
        return withResult(saveResult(operatorId, m));
    }

    private JsonObject optionCmd(JsonObject p) {
        String meterNo = str(p, "meterNo");
        if (meterNo == null || meterNo.isEmpty()) {
            return fail("2", "表号为空");
        }
        WriteFrame frame = new WriteFrame();
        String opt = str(p, "optType");
        byte[] param = new byte[7];
        if ("1001".equals(opt)) {
            param = MeterFrames.address(str(p, "newMeterNo"));
        } else {
            param[0] = (byte) (opt == null ? 0 : Integer.parseInt(opt) % 100);
            frame.data[15] = (byte) (0x18 + param[0]);
        }
        frame.setAddressAndSystem(MeterFrames.address(meterNo), param);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < frame.data.length; i++) {
            if (i > 0) {
                sb.append(',');
            }
            sb.append(String.format("%02x", frame.data[i]));
        }
        JsonObject r = new JsonObject();
        r.addProperty("optionCmd", sb.toString());
        return withResult(r);
    }
}
