// Stands in for the app server's user-centre endpoints under /uis/user/: home-page info, profile and phone updates, head image upload, feedback, logout.
package com.melteren.watermeter.stubserver;

import com.google.gson.JsonObject;

import static com.melteren.watermeter.stubserver.P2Store.*;

public class PersonalArea {

    private static final String[] PROFILE_FIELDS = {"nickname", "headImgURL", "sex", "dateBirth", "userSn",
            "address", "signature", "qq", "email"};

    public boolean handles(String path) {
        switch (path) {
            case "/uis/user/getUserHomePageInfo":
            case "/uis/user/updateUserInfo":
            case "/uis/user/updateMobilePhone":
            case "/uis/user/uploadUserHeadImg":
            case "/uis/user/feedback":
            case "/uis/user/logout":
                return true;
            default:
                return false;
        }
    }

    public JsonObject handle(String path, JsonObject req) {
        int userId = integer(req, "userId", 0);
        synchronized (P2Store.class) {
            switch (path) {
                case "/uis/user/getUserHomePageInfo": {
                    JsonObject o = ok();
                    JsonObject p = profile(integer(req, "infoUserId", userId));
                    for (String k : p.keySet()) {
                        o.add(k, p.get(k));
                    }
                    return o;
                }
                case "/uis/user/updateUserInfo": {
                    JsonObject p = profile(userId);
                    for (String k : PROFILE_FIELDS) {
                        if (req.has(k) && !req.get(k).isJsonNull()) {
                            switch (k) {
                                case "headImgURL":
                                    p.add("headMiddleURL", req.get(k));
                                    break;
                                case "dateBirth":
                                    p.add("birthday", req.get(k));
                                    break;
                                default:
                                    p.add(k, req.get(k));
                            }
                        }
                    }
                    return ok();
                }
                case "/uis/user/updateMobilePhone": {
                    String phone = str(req, "loginName");
                    if (phone == null || !phone.matches("1\\d{10}")) {
                        return fail("5", "手机号错误");
                    }
                    profile(userId).addProperty("mobile", phone);
                    profile(userId).addProperty("loginName", phone);
                    return ok();
                }
                case "/uis/user/uploadUserHeadImg": {
                    String url = "http://127.0.0.1/head/" + userId + "_" + (nextId++) + ".png";
                    profile(userId).addProperty("headMiddleURL", url);
                    JsonObject o = ok();
                    o.addProperty("headImgFileUrl", url);
                    return o;
                }
                case "/uis/user/feedback": {
                    String opinion = str(req, "opinion");
                    if (opinion == null || opinion.isEmpty()) {
                        return fail("6", "内容为空");
                    }
                    JsonObject f = new JsonObject();
                    f.addProperty("id", nextId++);
                    f.addProperty("handleUser", 0);
                    f.addProperty("userName", profile(userId).get("nickname").getAsString());
                    f.addProperty("opinion", opinion);
                    f.addProperty("mobile", str(req, "contact"));
                    f.addProperty("createDate", now());
                    f.addProperty("handleRemark", "");
                    f.addProperty("handleStatus", 0);
                    f.addProperty("handleDate", "");
                    feedbacks.add(0, f);
                    return ok();
                }
                case "/uis/user/logout":
                    return ok();
                default:
                    return fail("404", "unknown " + path);
            }
        }
    }
}
