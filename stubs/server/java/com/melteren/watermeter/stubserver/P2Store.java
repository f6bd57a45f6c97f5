// Stands in for the app server's meter, wallet, operator and user-centre data: the in-memory state the P2 areas answer from.
package com.melteren.watermeter.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class P2Store {

    /** One meter (water, gas or electricity) as the server keeps it; money in 分, readings as text. */
    public static class Meter {
        public long deviceId;
        public int userId;
        public int homeId;
        public String meterNo;
        public int meterType;
        public String deviceName;
        public String address = "";
        public String deviceLogoURL = "";
        public String macAddress = "";
        public int valveStatus;
        public int batteryStatus;
        public int magneticStatus;
        public String remainAmount = "0.00";
        public String eCode = "0";
        public String lastMonthCode = "0";
        public String thisMonthCode = "0";
        public String thisMonthAmount = "0";
        public String queryDate;
        public int isReadMeter;
        public int areaId;
        public String userName = "";
        public String mobile = "";
        public String idCard = "";
        public int priceId = 1;
        public String chargeMoney = "0";
        public final List<JsonObject> payRecords = new ArrayList<>();
        public final List<JsonObject> rechargeRecords = new ArrayList<>();
    }

    public static final Map<Long, Meter> meters = new LinkedHashMap<>();
    /** Wallet balances in 分, by user id. */
    public static final Map<Integer, Integer> wallets = new LinkedHashMap<>();
    public static final Map<Integer, List<JsonObject>> consumes = new LinkedHashMap<>();
    public static final Map<Integer, List<JsonObject>> charges = new LinkedHashMap<>();
    public static final Map<Integer, List<JsonObject>> messages = new LinkedHashMap<>();
    public static final List<JsonObject> feedbacks = new ArrayList<>();
    public static final List<JsonObject> areas = new ArrayList<>();
    public static final List<JsonObject> operators = new ArrayList<>();
    public static final List<JsonObject> pushes = new ArrayList<>();
    public static long nextDeviceId = 1000;
    public static int nextId = 1;

    /**
     * The payment channel's answer for new charges. Unpaid unless a test's own call sets it.
     */
    public static boolean paymentPaid = false;

    static {
        reset();
    }

    public static synchronized void reset() {
        meters.clear();
        wallets.clear();
        consumes.clear();
        charges.clear();
        messages.clear();
        feedbacks.clear();
        areas.clear();
        operators.clear();
        pushes.clear();
        nextDeviceId = 1000;
        nextId = 1;
        paymentPaid = false;
        PayArea.clear();
        JsonObject area = new JsonObject();
        area.addProperty("areaId", 1);
        area.addProperty("areaName", "A");
        area.addProperty("address", "");
        area.addProperty("userName", "");
        area.addProperty("areaUsersNum", 0);
        area.addProperty("areaPayUsersNum", 0);
        area.addProperty("isChild", 0);
        areas.add(area);
    }

    public static Meter addMeter(int userId, int homeId, String meterNo, int meterType, String name) {
        Meter m = new Meter();
        m.deviceId = nextDeviceId++;
        m.userId = userId;
        m.homeId = homeId;
        m.meterNo = meterNo;
        m.meterType = meterType;
        m.deviceName = name;
        m.areaId = 1;
        meters.put(m.deviceId, m);
        return m;
    }

    public static Meter meterByNo(String meterNo) {
        if (meterNo == null) {
            return null;
        }
        for (Meter m : meters.values()) {
            if (meterNo.equals(m.meterNo) || stripZeros(meterNo).equals(stripZeros(m.meterNo))) {
                return m;
            }
        }
        return null;
    }

    private static String stripZeros(String s) {
        String r = s.replaceFirst("^0+", "");
        return r.isEmpty() ? "0" : r;
    }

    public static int balance(int userId) {
        Integer b = wallets.get(userId);
        return b == null ? 0 : b;
    }

    public static List<JsonObject> listOf(Map<Integer, List<JsonObject>> map, int userId) {
        List<JsonObject> l = map.get(userId);
        if (l == null) {
            l = new ArrayList<>();
            map.put(userId, l);
        }
        return l;
    }


    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    // ---- JSON helpers shared by the P2 areas ----

    public static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("retCode", "0");
        o.addProperty("retMsg", "success");
        return o;
    }

    public static JsonObject fail(String code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("retCode", code);
        o.addProperty("retMsg", msg);
        return o;
    }

    public static JsonObject reParam(JsonObject req) {
        JsonElement e = req.get("reParam");
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    public static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    public static int integer(JsonObject o, String key, int def) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) {
            return def;
        }
        try {
            return (int) Double.parseDouble(e.getAsString());
        } catch (NumberFormatException ex) {
            return def;
        }
    }

    public static long lng(JsonObject o, String key, long def) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) {
            return def;
        }
        try {
            return (long) Double.parseDouble(e.getAsString());
        } catch (NumberFormatException ex) {
            return def;
        }
    }

    /** A page of a list (pageNo from 1), with the page count. */
    public static JsonArray page(List<JsonObject> all, int pageNo, int pageSize) {
        JsonArray a = new JsonArray();
        if (pageSize <= 0) {
            pageSize = all.size() == 0 ? 1 : all.size();
        }
        int from = Math.max(0, (Math.max(pageNo, 1) - 1) * pageSize);
        for (int i = from; i < all.size() && i < from + pageSize; i++) {
            a.add(all.get(i));
        }
        return a;
    }

    public static int pageCount(int size, int pageSize) {
        if (pageSize <= 0) {
            return 1;
        }
        return Math.max(1, (size + pageSize - 1) / pageSize);
    }
}
