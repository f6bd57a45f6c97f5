// The start command (not a stand-in): starts the stand-ins on loopback, then the app under Robolectric.
package com.melteren.watermeter.stubserver;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.EditText;

import com.melteren.watermeter.family.device.activity.product.camera.device.MCameraDeviceMoreActivity;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.util.Md5Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.List;

/**
 * Run: {@code mvn -B test -Dtest=StartApp} (after {@code mvn -B -DskipTests package}, or in one go).
 * Starts the app server stand-in and the push socket stand-in on 127.0.0.1, points the app at them
 * through its own settings (ApiUrls.replaceBaseUrl, ApiUrls.HOST), then starts the app as the manifest
 * says: its Application (MyApp), then the launcher activity of the main flavour. Prints the texts on the
 * screen and writes target/start/1-launcher.png; then logs in with a demo account the stand-in holds
 * (13800000000 / 123456) through the login form, and prints and draws the main screen
 * (target/start/2-main.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    static final String DEMO_PHONE = "13800000000";
    static final String DEMO_PASSWORD = "123456";

    @Test
    public void start() throws Exception {
        AppServer server = AppServer.start();
        PushSocketServer push = PushSocketServer.start();
        try {
            ApiUrls.replaceBaseUrl(server.baseUrl());
            ApiUrls.HOST = "127.0.0.1";
            MCameraDeviceMoreActivity.deviceOptUrl = CameraFirmwareServer.start().deviceOptUrl();
            server.store.addUser(DEMO_PHONE, Md5Util.md5Hex(DEMO_PASSWORD)).nickname = "Demo";

            Application app = RuntimeEnvironment.getApplication();
            System.out.println("Application: " + app.getClass().getName());

            Class<? extends Activity> launcher = launcherActivity(app);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher).setup();
            Activity login = controller.get();
            Screen.answerPermissionRequest(login);
            Screen.waitFor(() -> false, 300);
            show("1-launcher", login);

            int userId = login.getResources().getIdentifier("et_user", "id", app.getPackageName());
            int pwdId = login.getResources().getIdentifier("et_pwd", "id", app.getPackageName());
            int btnId = login.getResources().getIdentifier("btn_login", "id", app.getPackageName());
            ((EditText) login.findViewById(userId)).setText(DEMO_PHONE);
            ((EditText) login.findViewById(pwdId)).setText(DEMO_PASSWORD);
            View button = login.findViewById(btnId);
            button.performClick();
            System.out.println("== logging in as " + DEMO_PHONE);
            Intent next = Screen.nextScreen(login, 15000);
            assertTrue("the login screen started no next screen", next != null);
            @SuppressWarnings("unchecked")
            Class<? extends Activity> nextClass = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            Activity main = Robolectric.buildActivity(nextClass, next).setup().get();
            Screen.answerPermissionRequest(main);
            Screen.waitFor(() -> false, 1500);
            show("2-main", main);
            runPushSocketService(app, push);
        } finally {
            push.stop();
            server.stop();
        }
    }

    /** Runs the push socket service the main screen started; reports when its heartbeat reaches the stand-in. */
    @SuppressWarnings("unchecked")
    private static void runPushSocketService(Application app, PushSocketServer push) throws Exception {
        Intent service;
        while ((service = shadowOf(app).getNextStartedService()) != null) {
            if (service.getComponent() != null && service.getComponent().getClassName().endsWith("NettyService")) break;
        }
        if (service == null) {
            System.out.println("== push socket: no service started");
            return;
        }
        Class<? extends android.app.Service> cls = (Class<? extends android.app.Service>) Class.forName(service.getComponent().getClassName());
        Robolectric.buildService(cls, service).create().startCommand(0, 1);
        String userId = service.getStringExtra("user_id");
        boolean connected = Screen.waitFor(() -> push.connected(userId), 10000);
        System.out.println("== push socket (127.0.0.1:" + push.port() + "): "
                + (connected ? "heartbeat of user " + userId + " received" : "no heartbeat"));
    }

    private static void show(String name, Activity activity) throws Exception {
        System.out.println("== screen " + name + ": " + activity.getClass().getName());
        for (String text : Screen.texts(activity)) {
            System.out.println("   " + text);
        }
        File png = Screen.png(activity, new File("target/start/" + name + ".png"));
        System.out.println("   (picture: " + png.getPath() + ")");
    }

    /** The launcher activity of the flavour the resources select (main unless R.bool.is_beam). */
    @SuppressWarnings("unchecked")
    static Class<? extends Activity> launcherActivity(Application app) throws ClassNotFoundException {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(intent, 0);
        int beamId = app.getResources().getIdentifier("is_beam", "bool", app.getPackageName());
        boolean beam = app.getResources().getBoolean(beamId);
        for (ResolveInfo info : found) {
            boolean isBeamLauncher = info.activityInfo.name.contains(".beam.");
            if (isBeamLauncher == beam) {
                System.out.println("Launcher: " + info.activityInfo.name);
                return (Class<? extends Activity>) Class.forName(info.activityInfo.name);
            }
        }
        throw new IllegalStateException("no launcher activity in the manifest");
    }
}
