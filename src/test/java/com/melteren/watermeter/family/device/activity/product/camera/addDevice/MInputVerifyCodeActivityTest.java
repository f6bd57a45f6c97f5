/*
 * Exercises the screens of the camera add flow under Robolectric and checks which activity each
 * one starts. Most tests run against a video platform started per test; one instead binds a UDP
 * socket on loopback port 48899 to receive what the search screen sends to the gateway. The search
 * screen learns of a bound camera from a local broadcast with action
 * "com.melteren.watermeter.ADD_GATEWAY_ACTION" and a GatewayPushResult under "object". The tests
 * send this broadcast themselves and idle the main looper so the receiver runs. Only after that is
 * the list laid out and its first row's add button clicked. tearDown clears the
 * CameraConfigManager singleton shared by the tests.
 */
package com.melteren.watermeter.family.device.activity.product.camera.addDevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.GatewayPushResult;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.customView.VerificationCodeView;
import com.melteren.watermeter.family.device.activity.AddSmartDeviceActivity;
import com.melteren.watermeter.family.device.activity.product.camera.account.CameraConfigManager;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.deviceinfo.AddedState;
import com.velravik.stubserver.VelravikStubServer;
import com.velravik.video.VideoTestSupport;
import com.velravik.video.addDevice.entity.DeviceInfoEntity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;
import java.util.Map;

/**
 * Adding a type-45 camera without a camera account: the code screen has the platform send a code
 * to the user's phone, a wrong code is refused, the right one creates the account, signs it in
 * and opens the add screen. Then the search screen sends the Wi-Fi to the camera and adds the
 * camera the gateway reports; a camera nobody owns, found through the smart link, is added.
 */
@RunWith(RobolectricTestRunner.class)
public class MInputVerifyCodeActivityTest {
    /**
     * The user's phone number, which is also the key under which the platform store keeps sent
     * codes and account passwords.
     */
    private static final String PHONE = "13900000051";

    @After
    public void tearDown() {
        // Clears the manager's account state, so a login or registration from one test does not
        // carry into the next.
        CameraConfigManager.getInstance(RuntimeEnvironment.getApplication()).clear();
    }

    @Test
    public void theCodeSentToThePhoneCreatesTheCameraAccount() throws Exception {
        VelravikStubServer server = VideoTestSupport.startPlatform();
        MyApp.getInstance().setUserInfo(user());
        // Building the screen is enough to make it ask the platform to send a code; nothing is
        // clicked.
        ActivityController<MInputVerifyCodeActivity> controller = Robolectric.buildActivity(MInputVerifyCodeActivity.class).setup();
        MInputVerifyCodeActivity screen = controller.get();
        // The code appears in verifyCodes under the phone number once the platform has sent it.
        assertTrue(VideoTestSupport.waitFor(() -> server.store.verifyCodes.containsKey(PHONE), 10000));
        String code = server.store.verifyCodes.get(PHONE);
        CameraConfigManager manager = CameraConfigManager.getInstance(screen);
        VerificationCodeView codeView = screen.findViewById(R.id.verificationcodeview);

        // The typed code must differ from the sent one. If the sent code is 000000, 111111 is
        // typed; otherwise 000000 is typed.
        codeView.setText("000000".equals(code) ? "111111" : "000000");
        // The refusal is seen through the manager's check-code error code becoming 2150.
        assertTrue(VideoTestSupport.waitFor(() -> manager.getCheckCodeErrorCode() == 2150, 10000));
        assertNull(shadowOf(screen).peekNextStartedActivity());
        // No password is stored for the phone, so a refused code creates no account.
        assertFalse(server.store.passwords.containsKey(PHONE));

        // The right code creates the account, signs it in and opens the network screen; the wait
        // below covers all three steps.
        codeView.setText(code);
        assertTrue(VideoTestSupport.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null, 10000));
        assertEquals(MSmartAddCameraDeviceActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
        assertTrue(manager.isRegistered());
        // The platform now holds the password the manager created the account with, the same one
        // CameraConfigManagerTest logs in with.
        assertEquals("YOUR_CAMERA_ACCOUNT_PASSWORD", server.store.passwords.get(PHONE));
        controller.pause().stop().destroy();
    }

    @Test
    public void theSearchSendsTheWifiAndAddsTheReportedCamera() throws Exception {
        UserInfo user = user();
        // The user id set here reaches the datagram as the string "51" under "uid".
        user.setUserId(51);
        MyApp.getInstance().setUserInfo(user);
        // try-with-resources closes the socket even if an assertion fails; it is bound on loopback
        // at port 48899, where the screen sends.
        try (DatagramSocket gateway = new DatagramSocket(48899, InetAddress.getLoopbackAddress())) {
            // If nothing arrives within five seconds, receive throws SocketTimeoutException
            // instead of blocking the test.
            gateway.setSoTimeout(5000);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), MSearchCameraDeviceActivity.class);
            intent.putExtra("ssid", "Home");
            // The quotes in the password check the escaping: the expected payload carries each one
            // as \".
            intent.putExtra("pass", "pw-\"1\"");
            ActivityController<MSearchCameraDeviceActivity> controller = Robolectric.buildActivity(MSearchCameraDeviceActivity.class, intent).setup();
            MSearchCameraDeviceActivity screen = controller.get();
            assertEquals(screen.getString(R.string.camera_search_device),
                    ((TextView) screen.findViewById(R.id.tvBaseTitle)).getText().toString());

            // Moves the main looper's clock by one second, so work the screen posted with delays
            // runs before receive waits.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            DatagramPacket packet = new DatagramPacket(new byte[512], 512);
            gateway.receive(packet);
            // The payload is compared exactly, field order included, as decoded from the bytes
            // received.
            assertEquals("{\"ssid\":\"Home\",\"password\":\"pw-\\\"1\\\"\",\"uid\":\"51\"}",
                    new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8));

            // The search result is fed straight to the screen's callback, as a camera that is
            // online and added by its owner, this phone.
            DeviceInfoEntity found = new DeviceInfoEntity();
            found.setDeviceId("CAM000051");
            found.setOwnerAccount(PHONE);
            found.setOnlineType(OnlineType.ONLINE);
            found.setAddedState(AddedState.SELF_ADDED);
            screen.onSearchDeviceInfoResultBack(Collections.singletonList(found));
            // The report's shortId equals the found camera's id; the add intent below carries both
            // the hardware id and that camera id.
            GatewayPushResult pushed = new GatewayPushResult();
            pushed.setDeviceType(45);
            pushed.setHardwareId("HW-51");
            pushed.setGatewayMac("00:11:22:33:44:51");
            pushed.setShortId("CAM000051");
            Intent broadcast = new Intent("com.melteren.watermeter.ADD_GATEWAY_ACTION");
            broadcast.putExtra("object", pushed);
            LocalBroadcastManager.getInstance(screen).sendBroadcast(broadcast);
            // Runs the local broadcast receiver on the main looper before the list is read.
            shadowOf(Looper.getMainLooper()).idle();

            RecyclerView list = screen.findViewById(R.id.recyc_view);
            // Without a measure and a layout the RecyclerView creates no view holders, and
            // findViewHolderForAdapterPosition would return null.
            list.measure(0, 0);
            list.layout(0, 0, 1080, 600);
            list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_add).performClick();
            Intent next = shadowOf(screen).getNextStartedActivity();
            assertEquals(AddSmartDeviceActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("HW-51", next.getStringExtra("hardwareId"));
            assertEquals("CAM000051", next.getStringExtra("camera_device_id"));
            // The device type comes from the gateway report, not from the search result.
            assertEquals(45, next.getIntExtra("deviceType", 0));
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void aCameraNobodyOwnsFoundBySmartLinkIsAdded() throws Exception {
        VelravikStubServer server = VideoTestSupport.startPlatform();
        // Signs the test account in, so the search screen can bind the camera to it.
        VideoTestSupport.signIn();
        MyApp.getInstance().setUserInfo(user());
        // the phone is on the home Wi-Fi; a new camera nobody owns listens for the smart link
        android.net.wifi.WifiInfo onWifi = org.robolectric.shadows.ShadowWifiInfo.newInstance();
        shadowOf(onWifi).setSSID("Home");
        shadowOf(onWifi).setBSSID("0a:1b:2c:3d:4e:5f");
        shadowOf((android.net.wifi.WifiManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.WIFI_SERVICE)).setConnectionInfo(onWifi);
        // Without owner_name the camera belongs to nobody, which is the case this test covers.
        com.google.gson.JsonObject fresh = VideoTestSupport.camera("CAM000052", "Hall", 0);
        fresh.remove("owner_name");
        // The camera is powered on in the platform store, where the smart link from the network
        // screen can find it.
        com.velravik.stubserver.AirlinkDevice.powerOn(server.store, fresh, 30000);

        MSmartAddCameraDeviceActivity wifi = Robolectric.buildActivity(MSmartAddCameraDeviceActivity.class).setup().get();
        ((android.widget.EditText) wifi.findViewById(R.id.edt_ssid)).setText("Home");
        ((android.widget.EditText) wifi.findViewById(R.id.edt_pass)).setText("home-secret");
        wifi.startsmartAdd(); // the button's own handler (see theWifiGoesOnToTheCameraSearch)
        // The search screen is built from the intent that the network screen just started.
        ActivityController<MSearchCameraDeviceActivity> controller = Robolectric.buildActivity(MSearchCameraDeviceActivity.class,
                shadowOf(wifi).getNextStartedActivity()).setup();
        MSearchCameraDeviceActivity screen = controller.get();
        // Moves the clock by one second, so the search screen's delayed steps begin.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView list = screen.findViewById(R.id.recyc_view);
        // Finding the camera through the smart link takes real time, so the wait allows up to 25
        // seconds.
        assertTrue(VideoTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 1, 25000));

        // the gateway reports the camera it bound (no app code sends this broadcast; the test does)
        GatewayPushResult pushed = new GatewayPushResult();
        pushed.setDeviceType(45);
        pushed.setHardwareId("HW-52");
        pushed.setGatewayMac("00:11:22:33:44:52");
        pushed.setShortId("CAM000052");
        LocalBroadcastManager.getInstance(screen).sendBroadcast(new Intent("com.melteren.watermeter.ADD_GATEWAY_ACTION").putExtra("object", pushed));
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(0, 0);
        list.layout(0, 0, 1080, 600);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_add).performClick();
        // Adding goes through the platform before the next screen starts, so the intent is awaited
        // rather than read at once.
        assertTrue(VideoTestSupport.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null, 10000));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(AddSmartDeviceActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("CAM000052", next.getStringExtra("camera_device_id"));
        // The camera is now listed under the test account, so the add bound it on the platform.
        assertTrue(server.store.userDevices.get(VideoTestSupport.ACCOUNT).contains("CAM000052"));
        controller.pause().stop().destroy();
    }

    @Test
    public void aCameraCheckThatCannotReachThePlatformEndsTheWait() throws Exception {
        VideoTestSupport.startPlatform();
        VideoTestSupport.signIn();
        MyApp.getInstance().setUserInfo(user());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MSearchCameraDeviceActivity.class);
        intent.putExtra("ssid", "Home");
        intent.putExtra("pass", "pw-3");
        ActivityController<MSearchCameraDeviceActivity> controller = Robolectric.buildActivity(MSearchCameraDeviceActivity.class, intent).setup();
        MSearchCameraDeviceActivity screen = controller.get();
        DeviceInfoEntity found = new DeviceInfoEntity();
        found.setDeviceId("CAM000053");
        // The camera has an empty owner and is not added, so the click has to reach the platform
        // before the add screen opens.
        found.setOwnerAccount("");
        found.setOnlineType(OnlineType.ONLINE);
        found.setAddedState(AddedState.NOT_ADDED);
        screen.onSearchDeviceInfoResultBack(Collections.singletonList(found));
        GatewayPushResult pushed = new GatewayPushResult();
        pushed.setDeviceType(45);
        pushed.setHardwareId("HW-53");
        pushed.setGatewayMac("00:11:22:33:44:53");
        pushed.setShortId("CAM000053");
        LocalBroadcastManager.getInstance(screen).sendBroadcast(new Intent("com.melteren.watermeter.ADD_GATEWAY_ACTION").putExtra("object", pushed));
        shadowOf(Looper.getMainLooper()).idle();

        // The platform is cut off only after the search result and the broadcast, so only the add
        // click's call fails.
        Map<String, String> reachable = VideoTestSupport.platformUnreachable();
        try {
            RecyclerView list = screen.findViewById(R.id.recyc_view);
            list.measure(0, 0);
            list.layout(0, 0, 1080, 600);
            list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_add).performClick();
            // The latest dialog is the wait dialog that the add click shows.
            Dialog waiting = ShadowDialog.getLatestDialog();
            assertTrue(waiting.isShowing());
            // The failed call must still dismiss the wait dialog, and no screen may start.
            assertTrue(VideoTestSupport.waitFor(() -> !waiting.isShowing(), 10000));
            assertNull(shadowOf(screen).getNextStartedActivity());
        } finally {
            VideoTestSupport.platformReachable(reachable);
            // The platform is restored and the screen destroyed even if an assertion failed.
            controller.pause().stop().destroy();
        }
    }

    /**
     * Only the phone number is set; it is the key that the tests look up in the platform store.
     */
    private static UserInfo user() {
        UserInfo user = new UserInfo();
        user.setPhoneNumber(PHONE);
        return user;
    }
}
