// Stands in for the app server's /uis/money/* and /uis/PingPPPay/* endpoints and the payment channel behind them: charges stay unpaid unless a test sets P2Store.paymentPaid.
package com.melteren.watermeter.stubserver;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.melteren.watermeter.stubserver.P2Store.*;

public class PayArea implements AppServer.Area {

    private static final String[] PATHS = {"/uis/money/getUserMoneyInfo", "/uis/PingPPPay/charge", "/uis/PingPPPay/chargeBackForWealth", "/uis/PingPPPay/queryChargeRec"};

    @Override
    public void register(final AppServer server) {
        for (final String path : PATHS) {
            server.post(path, request -> {
                AppServer.User user = server.store.user(request);
                if (user == null) {
                    return AppServer.tokenInvalid();
                }
                return handle(path, request.json, user.userId);
            });
        }
    }


    private static final Map<String, JsonObject> CHARGES = new LinkedHashMap<>();


    public JsonObject handle(String path, JsonObject req, int userId) {
        synchronized (P2Store.class) {
            switch (path) {
                case "/uis/money/getUserMoneyInfo": {
                    JsonObject o = ok();
                    o.addProperty("reResult", balance(userId));
                    return o;
                }
                case "/uis/PingPPPay/charge": {
                    int totalFee = integer(req, "totalFee", 0);
                    if (totalFee <= 0) {
                        return fail("2", "金额错误");
                    }
                    JsonObject charge = new JsonObject();
                    charge.addProperty("id", "ch_" + (nextId++));
                    charge.addProperty("amount", totalFee);
                    charge.addProperty("channel", str(req, "chargeChannel"));
                    charge.addProperty("paid", paymentPaid);
                    charge.addProperty("userId", userId);
                    CHARGES.put(charge.get("id").getAsString(), charge);
                    JsonObject o = ok();
                    o.add("reResult", charge);
                    return o;
                }
                case "/uis/PingPPPay/chargeBackForWealth": {
                    JsonObject charge = CHARGES.get(str(req, "chargeId"));
                    if (charge == null || charge.get("userId").getAsInt() != userId) {
                        return fail("1", "订单不存在");
                    }
                    if (!charge.get("paid").getAsBoolean() || charge.has("credited")) {
                        return fail("4", "订单未支付");
                    }
                    charge.addProperty("credited", true);
                    int amount = charge.get("amount").getAsInt();
                    wallets.put(userId, balance(userId) + amount);
                    JsonObject rec = new JsonObject();
                    rec.addProperty("amount", amount);
                    rec.addProperty("charge_time", now());
                    rec.addProperty("channel", charge.get("channel").getAsString());
                    listOf(charges, userId).add(0, rec);
                    return ok();
                }
                case "/uis/PingPPPay/queryChargeRec": {
                    JsonObject p = reParam(req);
                    List<JsonObject> all = listOf(charges, userId);
                    JsonObject r = new JsonObject();
                    r.addProperty("pageCount", pageCount(all.size(), integer(p, "pageSize", 0)));
                    r.add("pageList", page(all, integer(p, "pageNo", 1), integer(p, "pageSize", 0)));
                    JsonObject o = ok();
                    o.add("reResult", r);
                    return o;
                }
                default:
                    return fail("404", "unknown " + path);
            }
        }
    }

    public static void clear() {
        CHARGES.clear();
    }
}
