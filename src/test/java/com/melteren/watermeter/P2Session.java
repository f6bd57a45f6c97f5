package com.melteren.watermeter;

import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.stubserver.AppServer;

import java.io.IOException;

/**
 * Test support for the P2 screens (not a test): the app server stand-in on loopback, pointed at
 * through ApiUrls.replaceBaseUrl, and a signed-in user as the login screen leaves it.
 */
public final class P2Session {

    public final AppServer server;
    public final AppServer.User user;
    public final String token;

    private P2Session(AppServer server, AppServer.User user, String token) {
        this.server = server;
        this.user = user;
        this.token = token;
    }

    /** Starts the stand-in, registers a user and signs the app in as that user. */
    public static P2Session start(String phone) throws IOException {
        AppServer server = AppServer.start();
        ApiUrls.replaceBaseUrl(server.baseUrl());
        AppServer.User user = server.store.addUser(phone, "e10adc3949ba59abbe56e057f20f883e");
        String token = server.store.newToken(user);
        UserInfo info = MyApp.getInstance().getUserInfo();
        info.setUserId(user.userId);
        info.setToken(token);
        info.setHomeId(user.homeId);
        info.setPhoneNumber(phone);
        info.setNickname(user.nickname);
        return new P2Session(server, user, token);
    }

    /** Signs the app in on a meter: the user's current device, as the device list leaves it. */
    public AppServer.Meter meter(String meterNo, int meterType, String name) {
        AppServer.Meter m = server.store.addMeter(user.userId, user.homeId, meterNo, meterType, name);
        UserInfo info = MyApp.getInstance().getUserInfo();
        info.setDeviceId(m.deviceId);
        info.setDeviceType(meterType);
        info.setDeviceName(name);
        return m;
    }

    public void stop() {
        server.stop();
    }
}
