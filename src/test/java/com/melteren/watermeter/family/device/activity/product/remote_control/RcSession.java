package com.melteren.watermeter.family.device.activity.product.remote_control;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.melteren.watermeter.AppSession;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.stubserver.AppServer;
import com.melteren.watermeter.stubserver.BleIrRemote;
import com.melteren.watermeter.stubserver.Screen;
import com.melteren.watermeter.util.BluetoothUtil;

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
        // ButterKnife debounces clicks with a static flag that a posted runnable sets back; a test
        // whose last tap's runnable never ran would leave every tap of the next one ignored
        try {
            java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        AppServer server = AppServer.start();
        ApiUrls.replaceBaseUrl(server.baseUrl());
        AppServer.User user = server.store.addUser(phone, "e10adc3949ba59abbe56e057f20f883e");
        UserInfo info = MyApp.getInstance().getUserInfo();
        info.setUserId(user.userId);
        info.setToken(server.store.newToken(user));
        info.setPhoneNumber(phone);
        info.setHomeId(user.homeId);
        return new RcSession(server, user);
    }

    /**
     * Bluetooth as a phone that has it: LE, location on and its permissions granted, the app's GATT
     * service bound; the connection state (a static of the app) starts disconnected.
     */
    public static void bluetooth() throws ReflectiveOperationException {
        // the app keeps its Bluetooth link in statics; a test of the same class starts without the last one's
        BluetoothUtil.connectState = BluetoothUtil.STATE_DISCONNECTED;
        BluetoothUtil.permissionActivity = null;
        com.melteren.watermeter.MyApp.bleService = null;
        com.melteren.watermeter.MyApp.gattServices = null;
        com.melteren.watermeter.MyApp.bluetoothGatt = null;
        com.melteren.watermeter.MyApp.bluetoothDevice = null;
        com.melteren.watermeter.MyApp.bleDeviceName = "";
        com.melteren.watermeter.MyApp.bleDeviceAddress = "";
        for (Class<?> singleton : new Class<?>[]{RemoteControlManager.class,
                com.melteren.watermeter.family.device.activity.product.remote_control.beam.BeamBleManager.class}) {
            for (String name : new String[]{"instance", "activity"}) {
                java.lang.reflect.Field field = singleton.getDeclaredField(name);
                field.setAccessible(true);
                field.set(null, null);
            }
        }
        AppSession.readyBluetooth();
    }

    /** Runs the main looper (and its frames) until the condition holds (the app's requests answer on other threads). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Runs the main looper while the Bluetooth remote advertises and answers, until the condition holds (false after 15 s). */
    public static boolean pumpUntil(BleIrRemote remote, BooleanSupplier condition) {
        return Screen.waitFor(() -> {
            remote.advertise();
            remote.pump();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        }, 15000);
    }

    /** Lets the remote answer what is pending while the app's clock runs (the user's pause). */
    public static void settle(BleIrRemote remote, int rounds) {
        for (int i = 0; i < rounds; i++) {
            remote.pump();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /**
     * The beam flavour's own account: with no user signed in, as the beam start leaves the app, its
     * device screen signs in as user 60534 with token "token" (BeamMyDeviceNewActivity.initUserInfo);
     * the server knows this user with the session's home.
     */
    public void beamAccount() {
        MyApp.getInstance().getUserInfo().setToken(null);
        AppServer.Home home = server.store.homes.get(user.homeId);
        server.store.users.remove(user.userId);
        home.members.remove(Integer.valueOf(user.userId));
        user.userId = 60534;
        home.ownerId = user.userId;
        home.members.add(user.userId);
        server.store.users.put(user.userId, user);
        server.store.tokens.put("token", user.userId);
    }

    public void stop() {
        server.stop();
    }
}
