// The start command (not a stand-in): starts the stand-ins on loopback, then the app under Robolectric.
package com.melteren.watermeter.stubserver;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.melteren.watermeter.family.device.activity.product.camera.account.CameraConfigManager;
import com.melteren.watermeter.family.device.activity.product.camera.device.MCameraDeviceMoreActivity;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.util.DateUtils;
import com.melteren.watermeter.util.Md5Util;
import com.qualerix.mobile.lib.xbase.account.RKAccountManager;
import com.qualerix.mobile.lib.xbase.config.ServerConfig;
import com.qualerix.stubserver.MosquittoBroker;
import com.qualerix.stubserver.QualerixCloudServer;
import com.velravik.stubserver.VelravikStubServer;
import com.velravik.video.VideoTestSupport;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetwork;

import java.io.File;
import java.time.Duration;
import java.util.List;

/**
 * Run: {@code mvn -B test -Dtest=StartApp} (after {@code mvn -B -DskipTests package}, or in one go);
 * a flavour with its flags, e.g. {@code -Dis_beam=true} or {@code -Duse_new_home_page=true}, which the
 * build writes into the resources (R.bool.*) that the app and this start read.
 * Starts on 127.0.0.1 the app server and push socket stand-ins and, for the main flavour, the video
 * platform stand-in with its DNS and the Qualerix cloud with its MQTT broker; points the app at them
 * through its own settings (ApiUrls.replaceBaseUrl, ApiUrls.HOST, DateUtils.externalIpUrl,
 * the video SDK's DNS answer, the Qualerix ServerConfig host), then starts the app as the manifest
 * says: its Application (MyApp), then the launcher activity of the flavour. Prints the texts on the
 * screen and writes target/start/1-launcher.png. The main flavour then logs in with a demo account
 * the stand-in holds (13800000000 / 123456) through the login form, reports the network as available
 * (the home tab's first load waits for it), prints and draws the main screen (target/start/2-main.png),
 * reports the camera account's and the Qualerix account's sign-in, taps the home tab's first room
 * (target/start/3-room.png) and joins the push socket. The beam flavour goes on from its splash to
 * the screens it opens (target/start/2-beam.png, 3-beam.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    static final String DEMO_PHONE = "13800000000";
    static final String DEMO_PASSWORD = "123456";

    private static MosquittoBroker broker;
    private static QualerixCloudServer qualerix;

    /** The clouds the app's start (MyApp) reaches, up before it: the video platform, the Qualerix cloud and its broker. */
    @BeforeClass
    public static void startClouds() throws Exception {
        VelravikStubServer.start();
        broker = new MosquittoBroker();
        broker.start();
        qualerix = new QualerixCloudServer();
        qualerix.setMqttUrl(broker.getUrl());
        qualerix.start();
        ServerConfig.setHost(qualerix.getUrl());
    }

    @AfterClass
    public static void stopClouds() {
        qualerix.stop();
        broker.stop();
    }

    @Test
    public void start() throws Exception {
        AppServer server = AppServer.start();
        PushSocketServer push = PushSocketServer.start();
        try {
            ApiUrls.replaceBaseUrl(server.baseUrl());
            ApiUrls.HOST = "127.0.0.1";
            DateUtils.externalIpUrl = server.baseUrl() + WeatherArea.IP_PATH;
            MCameraDeviceMoreActivity.deviceOptUrl = CameraFirmwareServer.start().deviceOptUrl();
            server.store.addUser(DEMO_PHONE, Md5Util.md5Hex(DEMO_PASSWORD)).nickname = "Demo";
            // the server's forecast for any address (the new home page's weather line)
            JsonObject forecast = new JsonObject();
            forecast.addProperty("weather", "Sunny");
            forecast.addProperty("temperature", "24℃");
            forecast.addProperty("airCondition", "Good");
            forecast.addProperty("pm25", 18);
            server.store.table(WeatherArea.FORECAST).put("*", forecast);

            Application app = RuntimeEnvironment.getApplication();
            System.out.println("Application: " + app.getClass().getName());
            boolean beam = flag(app, "is_beam");
            System.out.println("Flag is_beam: " + beam);
            if (beam) {
                startBeam(app);
            } else {
                startMain(app, push);
            }
        } finally {
            push.stop();
            server.stop();
        }
    }

    /** The main flavour: the login screen, the demo account's login, the main screen and its home tab. */
    private static void startMain(Application app, PushSocketServer push) throws Exception {
        // the video platform's hosts and DNS answer, as the camera tests set them; the camera
        // account MainActivity signs in is the user's phone with the app's camera password
        VelravikStubServer platform = VideoTestSupport.startPlatform();
        platform.store.addAccount(DEMO_PHONE, "YOUR_CAMERA_ACCOUNT_PASSWORD");
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcherActivity(app)).setup();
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
        Activity main = Robolectric.buildActivity(activityClass(next), next).setup().get();
        Screen.answerPermissionRequest(main);
        // Robolectric reports no network: the home tab's first load waits for onAvailable
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            callback.onAvailable(ShadowNetwork.newInstance(1));
        }
        Screen.waitFor(() -> false, 1500);
        show("2-main", main);
        boolean camera = Screen.waitFor(() -> CameraConfigManager.getInstance(app).isRegistered(), 10000);
        System.out.println("== camera account (video platform 127.0.0.1): " + (camera ? DEMO_PHONE + " signed in" : "not signed in"));
        boolean cloud = Screen.waitFor(() -> RKAccountManager.getInstance().isLogin(), 10000);
        System.out.println("== Qualerix account (" + qualerix.getUrl() + "): " + (cloud ? "signed in" : "not signed in"));
        tapFirstRoom(app, main);
        runPushSocketService(app, push);
    }

    /** The home tab's first room, tapped: its devices load and the Qualerix discovery is asked for. */
    private static void tapFirstRoom(Application app, Activity main) throws Exception {
        View rooms = main.findViewById(app.getResources().getIdentifier("rvRoomList", "id", app.getPackageName()));
        if (!(rooms instanceof RecyclerView) || ((RecyclerView) rooms).getAdapter() == null || ((RecyclerView) rooms).getAdapter().getItemCount() == 0) {
            System.out.println("== no room list on the home tab");
            return;
        }
        RecyclerView list = (RecyclerView) rooms;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        System.out.println("== tapped the first room of the home tab");
        Screen.waitFor(() -> false, 1000);
        show("3-room", main);
    }

    /** The beam flavour: the splash, then the screens it opens after its delay. */
    private static void startBeam(Application app) throws Exception {
        Activity splash = Robolectric.buildActivity(launcherActivity(app)).setup().get();
        show("1-launcher", splash);
        Activity current = splash;
        for (int step = 2; step <= 3; step++) {
            // the clock moves on as a user waits (the splash's delay)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
            Intent next = Screen.nextScreen(current, 5000);
            if (next == null) break;
            current = Robolectric.buildActivity(activityClass(next), next).setup().get();
            Screen.answerPermissionRequest(current);
            Screen.waitFor(() -> false, 300);
            show(step + "-beam", current);
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    /** A flavour flag as the build wrote it into the resources (R.bool). */
    private static boolean flag(Application app, String name) {
        return app.getResources().getBoolean(app.getResources().getIdentifier(name, "bool", app.getPackageName()));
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
        boolean beam = flag(app, "is_beam");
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
