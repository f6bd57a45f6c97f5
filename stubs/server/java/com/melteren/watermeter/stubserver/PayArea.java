// Stands in for the app server's /uis/money/* and /uis/PingPPPay/* endpoints and the payment channel behind them: charges stay unpaid unless a test sets the store's paymentPaid.
package com.melteren.watermeter.stubserver;

import com.google.gson.JsonObject;

import java.util.List;

import static com.melteren.watermeter.stubserver.AppServer.fail;
import static com.melteren.watermeter.stubserver.AppServer.ok;
import static com.melteren.watermeter.stubserver.AppServer.Request.num;
import static com.melteren.watermeter.stubserver.AppServer.Request.page;
import static com.melteren.watermeter.stubserver.AppServer.Request.pageCount;
import static com.melteren.watermeter.stubserver.AppServer.Request.reParam;
import static com.melteren.watermeter.stubserver.AppServer.Request.str;

public class PayArea implements AppServer.Area {

    private static final String[] PATHS = {"/uis/money/getUserMoneyInfo", "/uis/PingPPPay/charge", "/uis/PingPPPay/chargeBackForWealth", "/uis/PingPPPay/queryChargeRec"};

    /** The data of the server this copy answers for. */
    private AppServer.Store store;

    @Override
    public void register(final AppServer server) {
        final PayArea area = new PayArea();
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


    public JsonObject handle(String path, JsonObject req, int userId) {
        synchronized (store) {
            switch (path) {
                case "/uis/money/getUserMoneyInfo": {
                    JsonObject o = ok();
                    o.addProperty("reResult", store.balance(userId));
                    return o;
                }
                case "/uis/PingPPPay/charge": {
                    int totalFee = (int) num(req, "totalFee", 0);
                    if (totalFee <= 0) {
                        return fail("2", "金额错误");
                    }
                    JsonObject charge = new JsonObject();
                    charge.addProperty("id", "ch_" + store.newId());
                    charge.addProperty("amount", totalFee);
                    charge.addProperty("channel", str(req, "chargeChannel"));
                    // Whether the charge counts as paid is fixed here from the store's paymentPaid
                    // when the charge is made, and nothing in this stub changes it later, whereas
                    // a real payment channel marks a charge paid once the user pays.
                    charge.addProperty("paid", store.paymentPaid);
                    charge.addProperty("userId", userId);
                    store.payments.put(charge.get("id").getAsString(), charge);
                    JsonObject o = ok();
                    o.add("reResult", charge);
                    return o;
                }
                case "/uis/PingPPPay/chargeBackForWealth": {
                    JsonObject charge = store.payments.get(str(req, "chargeId"));
                    if (charge == null || charge.get("userId").getAsInt() != userId) {
                        return fail("1", "订单不存在");
                    }
                    if (!charge.get("paid").getAsBoolean() || charge.has("credited")) {
                        return fail("4", "订单未支付");
                    }
                    charge.addProperty("credited", true);
                    int amount = charge.get("amount").getAsInt();
                    store.wallets.put(userId, store.balance(userId) + amount);
                    JsonObject rec = new JsonObject();
                    rec.addProperty("amount", amount);
                    rec.addProperty("charge_time", AppServer.Store.now());
                    rec.addProperty("channel", charge.get("channel").getAsString());
                    store.records(store.charges, userId).add(0, rec);
                    return ok();
                }
                case "/uis/PingPPPay/queryChargeRec": {
                    JsonObject p = reParam(req);
                    List<JsonObject> all = store.records(store.charges, userId);
                    JsonObject r = new JsonObject();
                    r.addProperty("pageCount", pageCount(all.size(), (int) num(p, "pageSize", 0)));
                    r.add("pageList", page(all, (int) num(p, "pageNo", 1), (int) num(p, "pageSize", 0)));
                    JsonObject o = ok();
                    o.add("reResult", r);
                    return o;
                }
                default:
                    return fail("404", "unknown " + path);
            }
        }
    }
}
