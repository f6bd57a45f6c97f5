package com.melteren.watermeter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Looper;

import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.device.service.BluetoothLeService;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.stubserver.AppServer;
import com.melteren.watermeter.util.BluetoothUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

/**
 * Test support for the meter, account and personal screens (not a test): the app server stand-in on loopback, pointed at
 * through ApiUrls.replaceBaseUrl, and a signed-in user as the login screen leaves it; the phone's
 * Bluetooth made ready, and taps that open the next screen.
 */
public final class AppSession {

    public final AppServer server;
    public final AppServer.User user;
    public final String token;

    private AppSession(AppServer server, AppServer.User user, String token) {
        this.server = server;
        this.user = user;
        this.token = token;
    }

    /** Starts the stand-in, registers a user and signs the app in as that user. */
    public static AppSession start(String phone) throws IOException {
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
        return new AppSession(server, user, token);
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

    /**
     * A phone with Bluetooth LE, location on and its permissions granted, disconnected (the app
     * keeps the connection state in a static), with the app's Bluetooth service bound.
     */
    public static void readyBluetooth() {
        BluetoothUtil.connectState = BluetoothUtil.STATE_DISCONNECTED;
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
        BluetoothLeService service = Robolectric.setupService(BluetoothLeService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BluetoothLeService.class), service.onBind(null));
    }

    /** A tap once the looper has run (the forms' click handlers let one tap through per pass). */
    public static void click(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
    }

    /** Taps an entry and builds the screen it starts, from its own intent. */
    public static <T extends Activity> T open(Activity from, int entry, Class<T> screen) {
        from.findViewById(entry).performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().visible().get();
    }
}
