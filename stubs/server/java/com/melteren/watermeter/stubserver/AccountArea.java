// Stand-in for the account endpoints of the app's server: SMS codes, register, login, bind, user info.
package com.melteren.watermeter.stubserver;

import com.google.gson.JsonObject;

/**
 * Accounts: /uis/smsController/* (the code "sent" is kept in store.smsCodes, the SMS inbox of a test),
 * /uis/user/regist (operateType 1 register, 2 reset password), queryPhoneRegister, login (phone + MD5
 * password, or a third-party id), queryIfBind, bind, getUserHomePageInfo, updateUserInfo, logout.
 */
public class AccountArea implements AppServer.Area {

    @Override
    public void register(final AppServer server) {
        final AppServer.Store store = server.store;

        // No SMS is sent: the code is stored by mobile number, and a second request replaces the
        // first.
        server.post("/uis/smsController/sendSMSCode", req -> {
            String mobile = AppServer.Request.str(req.obj("reParam"), "mobile");
            if (mobile == null || mobile.isEmpty()) return AppServer.fail("1", "手机号不能为空");
            store.smsCodes.put(mobile, store.newSmsCode());
            return AppServer.ok();
        });

        // A matching code is not consumed here; only a successful regist, password reset or bind
        // removes it.
        server.post("/uis/smsController/checkSMSCode", req -> {
            JsonObject reParam = req.obj("reParam");
            return codeMatches(store, AppServer.Request.str(reParam, "mobile"), AppServer.Request.str(reParam, "captcha"))
                    ? AppServer.ok() : AppServer.fail("1", "验证码错误");
        });

        server.post("/uis/user/regist", req -> {
            String loginName = req.str("loginName");
            String password = req.str("password");
            if (!codeMatches(store, loginName, req.str("captcha"))) return AppServer.fail("1", "验证码错误");
            if (password == null || password.isEmpty()) return AppServer.fail("1", "密码不能为空");
            AppServer.User user = store.userByLoginName(loginName);
            if (req.num("operateType") == 2) {            // 忘记密码: 重设
                if (user == null) return AppServer.fail("2", "该手机号未注册");
                user.password = password;
                store.smsCodes.remove(loginName);
                return AppServer.ok();
            }
            if (user != null) return AppServer.fail("2", "该手机号已注册");
            user = store.addUser(loginName, password);
            store.smsCodes.remove(loginName);
            JsonObject res = AppServer.ok();
            res.addProperty("userId", user.userId);
            res.addProperty("homeId", user.homeId);
            res.addProperty("token", store.newToken(user));
            res.addProperty("loginName", user.loginName);
            res.addProperty("nickname", user.nickname);
            res.addProperty("headImgURL", user.headImgURL);
            return res;
        });

        server.post("/uis/user/queryPhoneRegister", req -> {
            JsonObject res = AppServer.ok();
            // 0: 已注册, 1: 未注册
            res.addProperty("registerResult", store.userByLoginName(req.str("bindId")) != null ? 0 : 1);
            return res;
        });

        server.post("/uis/user/login", req -> {
            String loginName = req.str("loginName");
            int userSource = (int) req.num("userSource");
            AppServer.User user;
            if (userSource == 1 || userSource == 2) {     // the app's and the beam app's password logins
                user = store.userByLoginName(loginName);
                // Compared case-insensitively, so an MD5 hex password matches in either case; a
                // missing password becomes the text "null" through String.valueOf.
                if (user == null || user.password == null || !user.password.equalsIgnoreCase(String.valueOf(req.str("password")))) {
                    return AppServer.fail("1", "用户名或密码错误");
                }
            } else {
                // 第三方登录 (3, 4, 5): 首次登录建立未绑定手机的账号
                String key = userSource + ":" + loginName;
                user = null;
                // Third-party accounts are keyed as source and id, e.g. "3:abc"; if several users
                // carry the key, the last one seen wins.
                for (AppServer.User u : store.users.values()) {
                    if (u.bindings.containsKey(key)) user = u;
                }
                if (user == null) {
                    user = store.addUser(key, null);
                    user.mobile = null;
                    user.bindings.put(key, userSource);
                    if (req.str("nickname") != null) user.nickname = req.str("nickname");
                    if (req.str("headImgURL") != null) user.headImgURL = req.str("headImgURL");
                }
            }
            JsonObject res = AppServer.ok();
            res.addProperty("reResult", user.homeId);
            res.addProperty("userId", user.userId);
            res.addProperty("token", store.newToken(user));
            res.addProperty("loginName", user.loginName);
            res.addProperty("nickname", user.nickname);
            res.addProperty("headImgURL", user.headImgURL);
            res.addProperty("signature", user.signature);
            res.addProperty("userRole", user.userRole);
            res.addProperty("tuyaUserId", user.tuyaUserId);
            return res;
        });

        server.post("/uis/user/queryIfBind", req -> {
            AppServer.User user = store.user(req);
            if (user == null) return AppServer.tokenInvalid();
            JsonObject res = AppServer.ok();
            // 1: 未绑定手机, 需要绑定; 0: 已绑定
            res.addProperty("reResult", user.mobile == null ? 1 : 0);
            return res;
        });

        server.post("/uis/user/bind", req -> {
            AppServer.User user = store.user(req);
            if (user == null) return AppServer.tokenInvalid();
            String phone = req.str("bindId");
            if (!codeMatches(store, phone, req.str("captcha"))) return AppServer.fail("1", "验证码错误");
            AppServer.User other = store.userByLoginName(phone);
            if (other != null && other != user) return AppServer.fail("2", "该手机号已注册");
            user.mobile = phone;
            user.loginName = phone;
            user.password = req.str("password");
            store.smsCodes.remove(phone);
            return AppServer.ok();
        });

        server.post("/uis/user/getUserHomePageInfo", req -> {
            AppServer.User user = store.user(req);
            if (user == null) return AppServer.tokenInvalid();
            AppServer.User info = req.json.has("infoUserId") ? store.users.get((int) req.num("infoUserId")) : user;
            if (info == null) return AppServer.fail("1", "用户不存在");
            JsonObject res = AppServer.ok();
            res.addProperty("loginName", info.loginName);
            res.addProperty("nickname", info.nickname);
            res.addProperty("headMiddleURL", info.headImgURL);
            res.addProperty("sex", info.sex);
            res.addProperty("address", info.address);
            res.addProperty("birthday", info.birthday);
            res.addProperty("signature", info.signature);
            res.addProperty("qq", info.qq);
            res.addProperty("mobile", info.mobile);
            res.addProperty("email", info.email);
            res.addProperty("userSn", info.userSn);
            return res;
        });

        server.post("/uis/user/updateUserInfo", req -> {
            AppServer.User user = store.user(req);
            if (user == null) return AppServer.tokenInvalid();
            if (req.str("nickname") != null) user.nickname = req.str("nickname");
            if (req.str("headImgURL") != null) user.headImgURL = req.str("headImgURL");
            if (req.json.has("sex")) user.sex = (int) req.num("sex");
            if (req.str("dateBirth") != null) user.birthday = req.str("dateBirth");
            if (req.str("userSn") != null) user.userSn = req.str("userSn");
            if (req.str("address") != null) user.address = req.str("address");
            if (req.str("signature") != null) user.signature = req.str("signature");
            if (req.str("qq") != null) user.qq = req.str("qq");
            if (req.str("email") != null) user.email = req.str("email");
            return AppServer.ok();
        });

        server.post("/uis/user/logout", req -> {
            AppServer.User user = store.user(req);
            if (user == null) return AppServer.tokenInvalid();
            store.logout(req.token());
            return AppServer.ok();
        });
    }

    private static boolean codeMatches(AppServer.Store store, String mobile, String code) {
        return mobile != null && code != null && code.equals(store.smsCodes.get(mobile));
    }
}
