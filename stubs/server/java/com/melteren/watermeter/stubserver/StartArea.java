// Stand-in for the start endpoints of MainActivity on the app's server: region areas (push tags), push channel binding, upgrade info.
package com.melteren.watermeter.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * /uis/smartWaterManage/queryUserRegionAreas answers the areas listed for the user in
 * store.table("region.userAreas") (key: userId as text, value: List of area ids; empty by default);
 * /uis/push/bindPushChannelId keeps the posted pushChannelId on the user;
 * /uis/system/getUpgradeInfo answers the release stored in store.table("system.upgrade") under the
 * posted appPackageName (newVersion, desc, downloadURL), else the posted clientVersion (no upgrade).
 */
public class StartArea implements AppServer.Area {

    /** store table: userId (text) -> List&lt;Integer&gt; area ids. */
    public static final String USER_AREAS = "region.userAreas";
    /** store table: app package name -> JsonObject {newVersion, desc, downloadURL}. */
    public static final String UPGRADE = "system.upgrade";

    @Override
    public void register(final AppServer server) {
        final AppServer.Store store = server.store;

        server.post("/uis/smartWaterManage/queryUserRegionAreas", req -> {
            AppServer.User user = store.user(req);
            if (user == null) return AppServer.tokenInvalid();
            List<Integer> areas = store.<List<Integer>>table(USER_AREAS).get(String.valueOf(user.userId));
            JsonArray list = new JsonArray();
            if (areas != null) {
                for (Integer id : areas) {
                    JsonObject area = new JsonObject();
                    area.addProperty("areaId", id);
                    list.add(area);
                }
            }
            JsonObject res = AppServer.ok();
            res.add("reResult", list);
            return res;
        });

        server.post("/uis/push/bindPushChannelId", req -> {
            AppServer.User user = store.user(req);
            if (user == null) return AppServer.tokenInvalid();
            user.pushChannelId = req.str("pushChannelId");
            return AppServer.ok();
        });

        server.post("/uis/system/getUpgradeInfo", req -> {
            JsonObject release = store.<JsonObject>table(UPGRADE).get(req.str("appPackageName"));
            JsonObject res = AppServer.ok();
            if (release != null) {
                for (String key : release.keySet()) res.add(key, release.get(key));
            } else {
                res.addProperty("newVersion", req.json.has("clientVersion") ? req.json.get("clientVersion").getAsFloat() : 0f);
            }
            return res;
        });
    }
}
