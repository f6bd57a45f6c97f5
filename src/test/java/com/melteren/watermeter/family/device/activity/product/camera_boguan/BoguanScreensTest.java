/*
 * Drives the camera screens and GDCameraManager through Robolectric against a local
 * CameraCloudServer and a StandInCamera put online through CameraNetwork. setUp registers the app
 * credentials and the device with the cloud, writes the same credentials into the application's
 * package meta-data, and points the manager at the cloud's base URL, so every test starts from one
 * registered, reachable device. tearDown disconnects and de-initializes DEVICE_ID through the same
 * getInstance handle, takes the camera off the network and stops the cloud. Asynchronous outcomes
 * are awaited with waitFor, which pumps the main looper between polls.
 */
package com.melteren.watermeter.family.device.activity.product.camera_boguan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.TextureView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.briririo.cameramodule.callback.CommonCallback;
import com.briririo.cameramodule.callback.IEventListCallBack;
import com.briririo.cameramodule.camera.IPCamera;
import com.briririo.cameramodule.manager.GDCameraManager;
import com.briririo.cameramodule.model.HumitureModel;
import com.briririo.stubserver.CameraCloudServer;
import com.briririo.stubserver.CameraNetwork;
import com.briririo.stubserver.ShadowAVAPIs;
import com.briririo.stubserver.ShadowCameraSessionManager;
import com.briririo.stubserver.ShadowIOTCAPIs;
import com.briririo.stubserver.ShadowJNINativeDecode;
import com.briririo.stubserver.StandInCamera;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.GatewayPushResult;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.family.device.activity.AddSmartDeviceActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.Callable;

/**
 * The second camera brand's screens against its cloud and camera stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowAVAPIs.class, ShadowIOTCAPIs.class, ShadowCameraSessionManager.class,
        ShadowJNINativeDecode.class})
public class BoguanScreensTest {
    // Credentials registered with the cloud in setUp and also written under the app's meta-data
    // keys; the no-meta-data test passes the same pair through setAppIdSecret instead.
    private static final String APP_ID = "app-test";
    private static final String APP_SECRET = "0f1e2d3c-4b5a-6978-8796-a5b4c3d2e1f0";
    // The id the cloud maps to the camera's UID and view password; the event-query test uses
    // another id the cloud never learns.
    private static final String DEVICE_ID = "BG20240715";

    // Both are rebuilt in every setUp; the cloud is stopped in tearDown after the camera is taken
    // off the network.
    private CameraCloudServer cloud;
    private StandInCamera camera;

    @Before
    public void setUp() throws Exception {
        // The cloud starts first because its baseUrl is handed to the manager at the end of setUp.
        cloud = CameraCloudServer.start();
        cloud.addApp(APP_ID, APP_SECRET);
        // Device id, camera UID and view password; the camera below is built with the same UID and
        // password, so what the cloud stores for DEVICE_ID matches the camera's own.
        cloud.addDevice(DEVICE_ID, "BGUID0000000000000001", "view-pw");
        camera = new StandInCamera("BGUID0000000000000001", "view-pw");
        // Puts the camera online; CameraNetwork.reset in tearDown takes it off again.
        CameraNetwork.online(camera);
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric's mutable package info lets the test change the meta-data the app reads at
        // run time.
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        // An existing bundle is extended rather than replaced; only a null one is swapped for a
        // fresh Bundle.
        Bundle meta = info.applicationInfo.metaData != null ? info.applicationInfo.metaData : new Bundle();
        meta.putString("com.briririo.appid", APP_ID);
        meta.putString("com.briririo.appsecret", APP_SECRET);
        info.applicationInfo.metaData = meta;
        // Points the manager's cloud requests at the local server's address.
        GDCameraManager.getInstance().setBaseUrl(cloud.baseUrl());
    }

    @After
    public void tearDown() {
        // Disconnect runs before deInitalize, the reverse of initialize then connect; both act on
        // DEVICE_ID only, so the extra ids another test initializes are not touched here.
        GDCameraManager.getInstance().disconnect(DEVICE_ID);
        GDCameraManager.getInstance().deInitalize(DEVICE_ID);
        CameraNetwork.reset();
        cloud.stop();
    }

    @Test
    public void liveViewScreenStreamsAndItsButtonsReachTheCamera() throws Exception {
        // The screen takes the device id and a room name from its extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MVideoBoguanActivity.class);
        intent.putExtra("device_id", DEVICE_ID);
        intent.putExtra("room_name", "Hall");
        ActivityController<MVideoBoguanActivity> controller = Robolectric.buildActivity(MVideoBoguanActivity.class, intent).setup();
        MVideoBoguanActivity screen = controller.get();
        FrameLayout videoFrame = screen.findViewById(R.id.fl_video_view);
        // The video TextureView is taken as the frame's last child, so the check relies on the
        // screen adding it after any other children.
        TextureView videoView = (TextureView) videoFrame.getChildAt(videoFrame.getChildCount() - 1);
        // Robolectric provides no real surface, so the test attaches a SurfaceTexture and calls
        // the listener itself with a 1080 by 560 size; frames are expected only after this.
        SurfaceTexture surface = new SurfaceTexture(0);
        videoView.setSurfaceTexture(surface);
        videoView.getSurfaceTextureListener().onSurfaceTextureAvailable(surface, 1080, 560);

        // Five frames written by ShadowJNINativeDecode show data is passing through the decoder,
        // not merely that a session opened.
        waitFor(() -> ShadowJNINativeDecode.framesWritten.get() >= 5);
        assertTrue(camera.isStreaming());

        ((CheckBox) screen.findViewById(R.id.checkbox_multi)).setChecked(true);
        // Checking checkbox_multi must reach the camera as night vision mode 1, and one click of
        // iv_play_list as exactly one siren.
        waitFor(() -> camera.getNightVision() == 1);
        screen.findViewById(R.id.iv_play_list).performClick();
        waitFor(() -> camera.getSirenCount() == 1);
        // pan/tilt rotation on and off; the image rotation steps on from the mode the camera reports
        ((CheckBox) screen.findViewById(R.id.checkbox_mute)).setChecked(true);
        waitFor(() -> camera.getPtzMotion() == 3);
        ((CheckBox) screen.findViewById(R.id.checkbox_mute)).setChecked(false);
        waitFor(() -> camera.getPtzMotion() == 0);
        screen.findViewById(R.id.iv_full_screen).performClick();
        // Each full-screen click steps the rotation on from the mode the camera reports: the first
        // click leaves 1 and the second 2, so the second only passes if the screen reads the mode
        // again after the first.
        waitFor(() -> camera.getRotate() == 1);
        screen.findViewById(R.id.iv_full_screen).performClick();
        waitFor(() -> camera.getRotate() == 2);

        // Pausing alone must end the stream; stop and destroy run only after the camera confirms
        // it, so the check does not depend on teardown.
        controller.pause();
        waitFor(() -> !camera.isStreaming());
        controller.stop().destroy();
    }

    @Test
    public void addFlowShowsTheCodeAndMovesOnWhenTheCameraReports() throws Exception {
        // The code shown by the add flow carries the signed-in user's id, so a user with id 7 is
        // set on MyApp first.
        UserInfo user = new UserInfo();
        user.setUserId(7);
        MyApp.getInstance().setUserInfo(user);
        MSmartAddCameraDeviceBomanActivity screen = Robolectric.buildActivity(MSmartAddCameraDeviceBomanActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.edt_ssid)).setText("Home");
        ((EditText) screen.findViewById(R.id.edt_pass)).setText("abc");
        // Next with SSID Home and password abc opens a dialog; idling the main looper lets it
        // appear before it is drawn.
        screen.findViewById(R.id.btn_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the dialog's code, as drawn on screen, reads back to the Wi-Fi settings and the user
        View window = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The dialog's decor view is drawn into an ARGB bitmap so the code is read from the pixels
        // a user would see.
        Bitmap shot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(shot));
        int[] pixels = new int[shot.getWidth() * shot.getHeight()];
        shot.getPixels(pixels, 0, shot.getWidth(), 0, 0, shot.getWidth(), shot.getHeight());
        // Pixels with alpha below 128 become white; RGBLuminanceSource reads only the RGB bits, so
        // a fully transparent 0x00000000 pixel would otherwise count as black around the code.
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = Color.alpha(pixels[i]) < 128 ? Color.WHITE : pixels[i]; // the light screen behind the dialog
        }
        // HybridBinarizer thresholds the pixels and MultiFormatReader tries its formats; decode
        // throws when no code is found, which fails the test.
        Result code = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(shot.getWidth(), shot.getHeight(), pixels))));
        // Compact JSON with s, p and t holding the SSID, the password and the user id as a string,
        // in that order.
        assertEquals("{\"s\":\"Home\",\"p\":\"abc\",\"t\":\"7\"}", code.getText());

        // The gateway add result the screen listens for, carrying device type 123 and DEVICE_ID,
        // sent on the local broadcast action.
        GatewayPushResult pushed = new GatewayPushResult();
        pushed.setDeviceType(123);
        pushed.setHardwareId(DEVICE_ID);
        pushed.setGatewayMac("00:11:22:33:44:55");
        Intent broadcast = new Intent("com.melteren.watermeter.ADD_GATEWAY_ACTION");
        broadcast.putExtra("object", pushed);
        LocalBroadcastManager.getInstance(screen).sendBroadcast(broadcast);
        // LocalBroadcastManager delivers on the main looper, so it is idled before the started
        // activity is read.
        shadowOf(Looper.getMainLooper()).idle();

        // On the report the screen must start AddSmartDeviceActivity with the pushed hardware id
        // and type, and finish itself.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(AddSmartDeviceActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(DEVICE_ID, next.getStringExtra("hardwareId"));
        assertEquals(123, next.getIntExtra("deviceType", 0));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void cameraInitializesWithCredentialsSetInCodeWhenTheAppHasNoMetaData() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // With meta-data cleared, initialization can only get credentials from setAppIdSecret.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = null;
        GDCameraManager.getInstance().setAppIdSecret(APP_ID, APP_SECRET);
        // Starts at -1 so a callback that never runs differs from success code 0; the assertion
        // also requires the callback to have run before initialize returns.
        final int[] result = {-1};
        GDCameraManager.getInstance().initialize(app, DEVICE_ID, new CommonCallback() {
            public void onFailed(int status) {
                result[0] = status;
            }

            public void onSuccess(int requestCode) {
                result[0] = requestCode;
            }
        });
        assertEquals(0, result[0]);
    }

    @Test
    public void anEventQueryForAnUnknownCameraFailsEveryTimeItIsAsked() throws Exception {
        // Collects isOk from every callback; both queries for an id the cloud never registered
        // must fail, not only the first.
        List<Boolean> answers = new ArrayList<>();
        IEventListCallBack callback = (events, isOk, moreEvent) -> answers.add(isOk);
        long now = System.currentTimeMillis();
        GDCameraManager.getInstance().queryEventList("BG00000000", now - 3600000L, now, TimeZone.getDefault(), callback);
        GDCameraManager.getInstance().queryEventList("BG00000000", now - 3600000L, now, TimeZone.getDefault(), callback);
        // past the query's one-minute timeout
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        // Exactly two false answers: neither query may stay silent or answer twice within the 61
        // seconds.
        assertEquals(Arrays.asList(false, false), answers);
    }

    @Test
    public void aSecondIdOfAListedCameraIsFoundAfterItsInitialization() throws Exception {
        // Both extra ids share the camera's UID and view password with DEVICE_ID.
        cloud.addDevice("BG20240716", "BGUID0000000000000001", "view-pw");
        cloud.addDevice("BG20240717", "BGUID0000000000000001", "view-pw");
        Application app = RuntimeEnvironment.getApplication();
        // DEVICE_ID and the second id use the Context form of initialize and the third the token
        // form; with null callbacks only isInitialize reports the outcome.
        GDCameraManager.getInstance().initialize(app, DEVICE_ID, null);
        GDCameraManager.getInstance().initialize(app, "BG20240716", null);
        GDCameraManager.getInstance().initialize("user-token", "BG20240717", null);
        // Each later id must be recorded as initialized in its own right, although its UID is
        // already known through DEVICE_ID.
        assertTrue(GDCameraManager.getInstance().isInitialize("BG20240716"));
        assertTrue(GDCameraManager.getInstance().isInitialize("BG20240717"));
    }

    @Test
    public void humitureReadingKeepsItsDecimalsUnderACommaLocale() throws Exception {
        // Locale.GERMANY writes decimals with a comma, so a reading parsed or formatted under the
        // default locale could lose its fraction; the earlier default is restored in finally so
        // later tests keep theirs.
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            Application app = RuntimeEnvironment.getApplication();
            int[] status = {0};
            GDCameraManager.getInstance().initialize(app, DEVICE_ID, null);
            // The listener keeps the latest connection status; registration waits until it equals
            // IPCamera.DEF_CONNECTION_CONNECTED.
            GDCameraManager.getInstance().connect(DEVICE_ID, (ipcamera, connectStatus) -> status[0] = connectStatus);
            waitFor(() -> status[0] == IPCamera.DEF_CONNECTION_CONNECTED);
            // After registering, pushHumiture has the camera send one reading, expected back as a
            // HumitureModel under VALUE_HUMITURE_MASSAGE.
            GDCameraManager.getInstance().registerHumitureMessage(app, DEVICE_ID);
            camera.pushHumiture();
            // Robolectric records broadcasts sent on the application; the first recorded one is
            // taken as the reading.
            waitFor(() -> !shadowOf(app).getBroadcastIntents().isEmpty());
            HumitureModel reading = (HumitureModel) shadowOf(app).getBroadcastIntents().get(0)
                    .getSerializableExtra(GDCameraManager.VALUE_HUMITURE_MASSAGE);
            // A tolerance of 0.001 allows float rounding but not a lost fraction, such as 23.5
            // arriving as 23.0 or 235.0.
            assertEquals(23.5f, reading.getTemperature(), 0.001f);
            assertEquals(45.6f, reading.getHumidity(), 0.001f);
        } finally {
            Locale.setDefault(locale);
        }
    }

    // Checks the condition before any idling, so a condition that already holds returns at once;
    // otherwise it idles the main looper and sleeps 20 ms per try, and throws AssertionError once
    // 10 seconds of wall time have passed.
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
