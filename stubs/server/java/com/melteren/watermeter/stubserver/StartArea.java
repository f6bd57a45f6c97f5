// Stand-in for the start endpoints of MainActivity on the app's server: region areas (push tags), push channel binding.
package com.melteren.watermeter.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * /uis/smartWaterManage/queryUserRegionAreas answers the areas listed for the user in
 * store.table("region.userAreas") (key: userId as text, value: List of area ids; empty by default);
 * /uis/push/bindPushChannelId keeps the posted pushChannelId on the user.
 */
public class StartArea implements AppServer.Area {

    /** store table: userId (text) -> List&lt;Integer&gt; area ids. */
    public static final String USER_AREAS = "region.userAreas";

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
    }
}
