package com.melteren.watermeter.family.device.activity.product.remote_control;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.stubserver.AppServer;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Test support for the remote-control screens (not a test): the app server stand-in on loopback,
 * pointed at through ApiUrls.replaceBaseUrl, and a signed-in user as the login screen leaves it.
 */
public final class RcSession {

    public final AppServer server;
    public final AppServer.User user;

    private RcSession(AppServer server, AppServer.User user) {
        this.server = server;
        this.user = user;
    }

    public static RcSession start(String phone) throws IOException {
        AppServer server = AppServer.start();
        ApiUrls.replaceBaseUrl(server.baseUrl());
        AppServer.User user = server.store.addUser(phone, "e10adc3949ba59abbe56e057f20f883e");
        UserInfo info = MyApp.getInstance().getUserInfo();
        info.setUserId(user.userId);
        info.setToken(server.store.newToken(user));
        info.setPhoneNumber(phone);
        return new RcSession(server, user);
    }

    /** Runs the main looper (and its frames) until the condition holds (the app's requests answer on other threads). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    public void stop() {
        server.stop();
    }
}
