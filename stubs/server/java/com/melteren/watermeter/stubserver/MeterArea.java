// Stands in for the app server's /uis/smartWaterMeter/* endpoints: meter info, readings, pay statistics, prepaid charge commands, messages and consume records (meters and wallets kept in AppServer.Store).
package com.melteren.watermeter.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melteren.watermeter.stubserver.AppServer.Meter;
import com.melteren.watermeter.util.WaterMeterTypes;

import java.util.List;
import java.util.Locale;

import static com.melteren.watermeter.stubserver.AppServer.fail;
import static com.melteren.watermeter.stubserver.AppServer.ok;
import static com.melteren.watermeter.stubserver.AppServer.Request.num;
import static com.melteren.watermeter.stubserver.AppServer.Request.page;
import static com.melteren.watermeter.stubserver.AppServer.Request.pageCount;
import static com.melteren.watermeter.stubserver.AppServer.Request.reParam;
import static com.melteren.watermeter.stubserver.AppServer.Request.str;

public class MeterArea implements AppServer.Area {

    private static final String[] PATHS = {"/uis/smartWaterMeter/queryWaterMeterInfo", "/uis/smartWaterMeter/updateWaterMeterInfo", "/uis/smartWaterMeter/queryWaterMeterPayStatInfo", "/uis/smartWaterMeter/queryWaterPayInfo", "/uis/smartWaterMeter/queryWaterPaySuccess", "/uis/smartWaterMeter/addSmartWaterMeter", "/uis/smartWaterMeter/queryMessage", "/uis/smartWaterMeter/queryConsumeRecord"};

    /** The data of the server this copy answers for. */
    private AppServer.Store store;

    @Override
    public void register(final AppServer server) {
        final MeterArea area = new MeterArea();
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


    public static final String PREFIX = "/uis/smartWaterMeter/";


    public JsonObject handle(String path, JsonObject req, int userId) {
        String op = path.substring(PREFIX.length());
        synchronized (store) {
            switch (op) {
                case "queryWaterMeterInfo":
                    return meterInfo(store.meters.get(num(req, "deviceId", -1)));
                case "updateWaterMeterInfo":
                    return updateMeter(req);
                case "queryWaterMeterPayStatInfo":
                    return payStat(req);
                case "queryWaterPayInfo":
                    return payInfo(userId, req);
                case "queryWaterPaySuccess":
                    return paySuccess(userId, req);
                case "addSmartWaterMeter":
                    return addMeter(userId, req);
                case "queryMessage": {
                    JsonObject p = reParam(req);
                    List<JsonObject> all = store.records(store.messages, userId);
                    JsonObject r = new JsonObject();
                    r.addProperty("pageCount", pageCount(all.size(), (int) num(p, "pageSize", 0)));
                    r.add("pageList", page(all, (int) num(p, "pageNo", 1), (int) num(p, "pageSize", 0)));
                    JsonObject o = ok();
                    o.add("reResult", r);
                    return o;
                }
                case "queryConsumeRecord": {
                    List<JsonObject> all = store.records(store.consumes, userId);
                    JsonObject o = ok();
                    o.addProperty("pageCount", pageCount(all.size(), (int) num(req, "pageSize", 0)));
                    o.add("consumeList", page(all, (int) num(req, "pageNo", 1), (int) num(req, "pageSize", 0)));
                    return o;
                }
                default:
                    return fail("404", "unknown " + path);
            }
        }
    }

    static JsonObject meterInfo(Meter m) {
        if (m == null) {
            return fail("1", "设备不存在");
        }
        JsonObject o = ok();
        o.addProperty("deviceName", m.deviceName);
        o.addProperty("meterNo", m.meterNo);
        o.addProperty("hardwareId", m.macAddress);
        o.addProperty("address", m.address);
        o.addProperty("meterType", m.meterType);
        o.addProperty("deviceLogoURL", m.deviceLogoURL);
        o.addProperty("batteryStatus", m.batteryStatus);
        o.addProperty("magneticStatus", m.magneticStatus);
        o.addProperty("valveStatus", m.valveStatus);
        o.addProperty("eCode", m.eCode);
        o.addProperty("lastMonthCode", m.lastMonthCode);
        o.addProperty("thisMonthCode", m.thisMonthCode);
        o.addProperty("thisMonthAmount", m.thisMonthAmount);
        o.addProperty("queryDate", m.queryDate);
        o.addProperty("remainAmount", m.remainAmount);
        o.addProperty("isReadMeter", m.isReadMeter);
        o.addProperty("readMeterMessage", "");
        JsonObject price = new JsonObject();
        price.addProperty("P_Name", "居民用水");
        price.addProperty("P_Base1", "0");
        price.addProperty("P_PriceRate", "1");
        price.addProperty("AK_Name", "阶梯");
        price.addProperty("P_LimitMoney", "0");
        price.addProperty("P_Other1", "0");
        price.addProperty("P_Price1", "3.5");
        price.addProperty("P_Ton3", "101");
        price.addProperty("meteringUnit", "m³");
        price.addProperty("timeUnit", "年");
        price.addProperty("P_Ton1", "180");
        price.addProperty("P_Base2", "0");
        price.addProperty("P_Price2", "4.5");
        price.addProperty("P_Ton2", "260");
        price.addProperty("P_Base3", "0");
        price.addProperty("P_Price3", "7");
        o.add("reResult", price);
        return o;
    }

    private JsonObject updateMeter(JsonObject req) {
        Meter m = store.meters.get(num(req, "deviceId", -1));
        if (m == null) {
            return fail("1", "设备不存在");
        }
        if (req.has("reParam") && req.get("reParam").isJsonObject()) {
            JsonObject d = req.getAsJsonObject("reParam");
            if (WaterMeterTypes.getMeterSubtype(m.meterType) != 1001) {
                // A reading the phone took from the meter over Bluetooth.
                if (str(d, "tired_measurement") != null) {
                    m.eCode = str(d, "tired_measurement");
                    m.thisMonthCode = m.eCode;
                }
                if (str(d, "residual_quantity") != null) {
                    m.remainAmount = str(d, "residual_quantity");
                }
                m.valveStatus = (int) num(d, "valveStatus", m.valveStatus);
                m.batteryStatus = (int) num(d, "batteryStatus", m.batteryStatus);
                m.magneticStatus = (int) num(d, "magneticStatus", m.magneticStatus);
            }
            // A LoRa meter reports through the network: the server's last report is current.
            if (str(req, "macAddress") != null && !str(req, "macAddress").isEmpty()) {
                m.macAddress = str(req, "macAddress");
            }
            m.queryDate = AppServer.Store.now();
            m.isReadMeter = 1;
            JsonObject o = ok();
            o.addProperty("reResult", m.eCode);
            return o;
        }
        if (str(req, "deviceName") != null) {
            m.deviceName = str(req, "deviceName");
        }
        if (str(req, "address") != null) {
            m.address = str(req, "address");
        }
        if (str(req, "deviceLogoURL") != null) {
            m.deviceLogoURL = str(req, "deviceLogoURL");
        }
        if (req.has("batteryStatus")) {
            m.batteryStatus = (int) num(req, "batteryStatus", m.batteryStatus);
        }
        if (m.homeId > 0) {
            store.listInHome(m);
        }
        return ok();
    }

    private JsonObject payStat(JsonObject req) {
        Meter m = store.meters.get(num(req, "deviceId", -1));
        if (m == null) {
            return fail("1", "设备不存在");
        }
        JsonObject o = ok();
        int pageSize = (int) num(req, "pageSize", 0);
        o.addProperty("pageCount", pageCount(m.payRecords.size(), pageSize));
        o.add("payList", page(m.payRecords, (int) num(req, "pageNo", 1), pageSize));
        double sum = 0;
        for (JsonObject r : m.payRecords) {
            sum += Double.parseDouble(r.get("amount").getAsString());
        }
        o.addProperty("monthAverage", String.format(Locale.CHINA, "%.2f", m.payRecords.isEmpty() ? 0 : sum / m.payRecords.size()));
        o.addProperty("eCode", m.eCode);
        o.addProperty("refreshTime", AppServer.Store.now());
        return o;
    }

    private Meter target(int userId, JsonObject req) {
        Meter m = store.meterByNo(str(req, "hardwareId"));
        if (m == null) {
            m = store.meters.get(num(req, "deviceId", -1));
        }
        return m;
    }

    /**
     * The charge command for a prepaid purchase. The wallet must cover the amount; a LoRa meter is
     * topped up by the server at once, a Bluetooth or IC-card meter gets the command to write.
     */
    private JsonObject payInfo(int userId, JsonObject req) {
        Meter m = target(userId, req);
        int payAmount = (int) num(req, "payAmount", 0);
        if (m == null) {
            return fail("1", "设备不存在");
        }
        if (payAmount <= 0) {
            return fail("2", "金额错误");
        }
        if (store.balance(userId) < payAmount) {
            return fail("3", "余额不足");
        }
        JsonObject r = new JsonObject();
        r.addProperty("isDelayCharge", 0);
        r.addProperty("setCmd", "");
        if (WaterMeterTypes.getMeterSubtype(m.meterType) == 1001) {
            credit(userId, m, payAmount, null, null, -1);
            r.addProperty("bluetoothInfo", "");
        } else {
            r.addProperty("bluetoothInfo", MeterFrames.rechargeCommand(m.meterNo, payAmount));
        }
        JsonObject o = ok();
        o.add("reResult", r);
        return o;
    }

    private JsonObject paySuccess(int userId, JsonObject req) {
        Meter m = target(userId, req);
        int payAmount = (int) num(req, "payAmount", 0);
        if (m == null) {
            return fail("1", "设备不存在");
        }
        if (store.balance(userId) < payAmount) {
            return fail("3", "余额不足");
        }
        JsonObject p = reParam(req);
        credit(userId, m, payAmount, str(p, "remainAmount"), str(p, "eCode"), (int) num(p, "valveStatus", -1));
        if (WaterMeterTypes.getMeterSubtype(m.meterType) == 1003) {
            // A manually read meter's bill is settled.
            m.chargeMoney = "0";
        }
        return ok();
    }

    /**
     * Takes the amount from the wallet and books it on the meter. The pay-success eCode is the
     * meter's total purchased, kept apart from its reading.
     */
    void credit(int userId, Meter m, int payAmount, String remain, String eCode, int valve) {
        int balance = store.balance(userId) - payAmount;
        store.wallets.put(userId, balance);
        if (remain != null) {
            m.remainAmount = remain;
        } else {
            double r = 0;
            try {
                r = Double.parseDouble(m.remainAmount);
            } catch (NumberFormatException e) {
                r = 0;
            }
            m.remainAmount = String.format(Locale.CHINA, "%.2f", r + payAmount / 100d);
        }
        if (eCode != null) {
            m.purchasedTotal = eCode;
        }
        if (valve != -1) {
            m.valveStatus = valve;
        }
        String time = AppServer.Store.now();
        JsonObject pay = new JsonObject();
        pay.addProperty("createTime", time.substring(0, 7));
        pay.addProperty("month", time.substring(0, 7));
        pay.addProperty("money", String.valueOf(payAmount / 100));
        pay.addProperty("amount", String.format(Locale.CHINA, "%.2f", payAmount / 100d));
        pay.addProperty("status", 1);
        m.payRecords.add(0, pay);
        JsonObject consume = new JsonObject();
        consume.addProperty("object", m.deviceName);
        consume.addProperty("money", String.valueOf(payAmount));
        consume.addProperty("consumeTime", time);
        consume.addProperty("balance", balance);
        store.records(store.consumes, userId).add(0, consume);
        JsonObject rec = new JsonObject();
        rec.addProperty("D_ChargeMoney", String.format(Locale.CHINA, "%.2f", payAmount / 100d));
        rec.addProperty("D_ChargeAmount", m.remainAmount);
        rec.addProperty("typeState", 0);
        rec.addProperty("D_HappenDate", time);
        rec.addProperty("DK_Name", "APP");
        rec.addProperty("D_IsApp", 1);
        rec.addProperty("operatorName", "");
        m.rechargeRecords.add(0, rec);
    }

    private JsonObject addMeter(int userId, JsonObject req) {
        String meterNo = str(req, "meterNo");
        if (meterNo == null || meterNo.isEmpty()) {
            return fail("1", "表号为空");
        }
        Meter m = store.meterByNo(meterNo);
        if (m == null) {
            m = store.addMeter(userId, (int) num(req, "homeId", 0), meterNo, (int) num(req, "deviceType", 0), str(req, "deviceName"));
        } else {
            m.userId = userId;
            m.homeId = (int) num(req, "homeId", m.homeId);
            if (str(req, "deviceName") != null) {
                m.deviceName = str(req, "deviceName");
            }
        }
        if (str(req, "address") != null) {
            m.address = str(req, "address");
        }
        if (str(req, "deviceLogoURL") != null) {
            m.deviceLogoURL = str(req, "deviceLogoURL");
        }
        if (str(req, "idCard") != null) {
            m.idCard = str(req, "idCard");
        }
        if (str(req, "idCardName") != null) {
            m.userName = str(req, "idCardName");
        }
        if (m.homeId > 0) {
            store.listInHome(m);
        }
        JsonObject d = new JsonObject();
        d.addProperty("deviceId", m.deviceId);
        JsonArray list = new JsonArray();
        list.add(d);
        JsonObject o = ok();
        o.add("deviceList", list);
        return o;
    }
}
