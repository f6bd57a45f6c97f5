// Stand-in for the family endpoints of the app's server (/uis/smartHome: create, update, delete a home; join requests).
package com.melteren.watermeter.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Homes live in store.homes (with their members and rooms); the home's own details (logo,
 * province, city, style) in the table {@link #DETAILS}. A join request (JoinHomeApply) waits in
 * {@link #APPLIES} until the owner agrees (JoinHome: the applicant becomes a member) or refuses.
 */
public class FamilyArea implements AppServer.Area {

    /** homeId (text) -> JsonObject {homeLogoURL, homeProvince, homeCity, homeStyle, createTime}. */
    public static final String DETAILS = "family.details";
    /** "homeId:applyUserId" -> JsonObject {homeId, applyUserId, applyUserName}. */
    public static final String APPLIES = "family.applies";

    @Override
    public void register(final AppServer server) {
        final AppServer.Store store = server.store;

        server.post("/uis/smartHome/createSmartHome", req -> {
            AppServer.User user = store.user(req);
            if (user == null) return AppServer.tokenInvalid();
            String name = req.str("homeName");
            if (name == null || name.trim().isEmpty()) return AppServer.fail("1", "住宅名称不能为空");
            AppServer.Home home = store.addHome(user, name);
            saveDetails(store, home.homeId, req.json);
            JsonObject res = AppServer.ok();
            res.addProperty("homeId", home.homeId);
            return res;
        });

        server.post("/uis/smartHome/updateSmartHome", req -> {
            AppServer.User user = store.user(req);
            if (user == null) return AppServer.tokenInvalid();
            AppServer.Home home = memberHome(store, user, (int) req.num("homeId"));
            if (home == null) return AppServer.fail("1", "住宅不存在");
            String name = req.str("homeName");
            if (name != null && !name.trim().isEmpty()) home.homeName = name;
            saveDetails(store, home.homeId, req.json);
            return AppServer.ok();
        });

        server.post("/uis/smartHome/deleteSmartHome", req -> {
            AppServer.User user = store.user(req);
            if (user == null) return AppServer.tokenInvalid();
            AppServer.Home home = memberHome(store, user, (int) req.num("homeId"));
            if (home == null) return AppServer.fail("1", "住宅不存在");
            if (home.ownerId != user.userId) {
                // a member leaves the home; the owner deletes it
                home.members.remove(Integer.valueOf(user.userId));
            } else {
                store.homes.remove(home.homeId);
                store.table(DETAILS).remove(String.valueOf(home.homeId));
                Map<String, Object> devices = store.table(HomePageArea.DEVICES);
                devices.values().removeIf(d -> AppServer.Request.num((JsonObject) d, "homeId") == home.homeId);
            }
            for (AppServer.User u : store.users.values()) {
                if (u.homeId == home.homeId && !home.members.contains(u.userId)) u.homeId = -1;
            }
            return AppServer.ok();
        });

        server.post("/uis/smartHome/JoinHomeApply", req -> {
            AppServer.User user = store.user(req);
            if (user == null) return AppServer.tokenInvalid();
            int homeId = (int) req.num("homeId");
            AppServer.Home home = store.homes.get(homeId);
            if (home == null) return AppServer.fail("1", "住宅不存在");
            if (home.members.contains(user.userId)) return AppServer.fail("2", "已是该住宅成员");
            JsonObject apply = new JsonObject();
            apply.addProperty("homeId", homeId);
            apply.addProperty("applyUserId", user.userId);
            apply.addProperty("applyUserName", user.nickname);
            store.table(APPLIES).put(homeId + ":" + user.userId, apply);
            return AppServer.ok();
        });

        server.post("/uis/smartHome/JoinHome", req -> {
            AppServer.User user = store.user(req);
            if (user == null) return AppServer.tokenInvalid();
            int homeId = (int) req.num("homeId");
            int applyUserId = (int) req.num("applyUserId");
            AppServer.Home home = store.homes.get(homeId);
            if (home == null || home.ownerId != user.userId) return AppServer.fail("1", "无权处理该申请");
            if (store.table(APPLIES).remove(homeId + ":" + applyUserId) == null) return AppServer.fail("3", "申请不存在");
            if (!home.members.contains(applyUserId)) home.members.add(applyUserId);
            return AppServer.ok();
        });

        server.post("/uis/smartHome/refuseJoinHome", req -> {
            AppServer.User user = store.user(req);
            if (user == null) return AppServer.tokenInvalid();
            long applyUserId = req.num("applyUserId");
            boolean removed = false;
            for (AppServer.Home home : store.homes.values()) {
                if (home.ownerId != user.userId) continue;
                removed |= store.table(APPLIES).remove(home.homeId + ":" + applyUserId) != null;
            }
            return removed ? AppServer.ok() : AppServer.fail("3", "申请不存在");
        });
    }

    /** The home with this id of which the user is a member, or null. */
    static AppServer.Home memberHome(AppServer.Store store, AppServer.User user, int homeId) {
        AppServer.Home home = store.homes.get(homeId);
        return home != null && home.members.contains(user.userId) ? home : null;
    }

    /** The pending join requests of a home, as the push that tells its owner carries them. */
    public static JsonArray appliesOf(AppServer.Store store, int homeId) {
        JsonArray list = new JsonArray();
        for (Object apply : store.table(APPLIES).values()) {
            if (AppServer.Request.num((JsonObject) apply, "homeId") == homeId) list.add((JsonObject) apply);
        }
        return list;
    }

    private static void saveDetails(AppServer.Store store, int homeId, JsonObject posted) {
        Map<String, Object> details = store.table(DETAILS);
        JsonObject d = (JsonObject) details.computeIfAbsent(String.valueOf(homeId), k -> new JsonObject());
        for (String key : new String[]{"homeLogoURL", "homeProvince", "homeCity", "homeStyle"}) {
            if (posted.has(key) && !posted.get(key).isJsonNull()) d.add(key, posted.get(key));
        }
    }
}
