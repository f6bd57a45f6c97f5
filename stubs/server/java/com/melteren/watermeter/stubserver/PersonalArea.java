// Stands in for the app server's user-centre endpoints under /uis/user/ that the account area does not answer: phone change, head image upload, feedback.
package com.melteren.watermeter.stubserver;

import com.google.gson.JsonObject;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.melteren.watermeter.stubserver.AppServer.fail;
import static com.melteren.watermeter.stubserver.AppServer.ok;

public class PersonalArea implements AppServer.Area {

    @Override
    public void register(final AppServer server) {
        server.post("/uis/user/updateMobilePhone", request -> {
            AppServer.User user = server.store.user(request);
            if (user == null) {
                return AppServer.tokenInvalid();
            }
            String phone = request.str("loginName");
            if (phone == null || !phone.matches("1\\d{10}")) {
                return fail("5", "手机号错误");
            }
            if (server.store.userByLoginName(phone) != null && server.store.userByLoginName(phone) != user) {
                return fail("5", "手机号已注册");
            }
            user.mobile = phone;
            user.loginName = phone;
            return ok();
        });
        server.post("/uis/user/uploadUserHeadImg", request -> {
            // A multipart form: the token and userId are form fields beside the image part.
            String token = formField(request.body, "token");
            Integer id = token == null ? null : server.store.tokens.get(token);
            AppServer.User user = id == null ? null : server.store.users.get(id);
            if (user == null) {
                return AppServer.tokenInvalid();
            }
            if (!request.body.contains("name=\"headImgFile\"")) {
                return fail("6", "没有图片");
            }
            // The image part itself is never read or stored in this stub; the returned loopback
            // URL is built only from the user id and a new store id.
            String url = "http://127.0.0.1/head/" + user.userId + "_" + server.store.newId() + ".png";
            user.headImgURL = url;
            JsonObject o = ok();
            o.addProperty("headImgFileUrl", url);
            return o;
        });
        server.post("/uis/user/feedback", request -> {
            AppServer.User user = server.store.user(request);
            if (user == null) {
                return AppServer.tokenInvalid();
            }
            String opinion = request.str("opinion");
            if (opinion == null || opinion.isEmpty()) {
                return fail("6", "内容为空");
            }
            synchronized (server.store) {
                JsonObject f = new JsonObject();
                f.addProperty("id", server.store.newId());
                f.addProperty("handleUser", 0);
                f.addProperty("userName", user.nickname);
                f.addProperty("opinion", opinion);
                f.addProperty("mobile", request.str("contact"));
                f.addProperty("createDate", AppServer.Store.now());
                f.addProperty("handleRemark", "");
                f.addProperty("handleStatus", 0);
                f.addProperty("handleDate", "");
                server.store.feedbacks.add(0, f);
            }
            return ok();
        });
    }

    static String formField(String body, String name) {
        Matcher m = Pattern.compile("name=\"" + name + "\"\\r?\\n(?:[^\\r\\n]*\\r?\\n)*?\\r?\\n([^\\r\\n]*)").matcher(body);
        return m.find() ? m.group(1) : null;
    }
}
