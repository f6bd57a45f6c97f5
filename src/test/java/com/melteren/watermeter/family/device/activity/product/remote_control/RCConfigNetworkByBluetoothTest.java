/*
 * Runs the Bluetooth configuration screen in add mode against a simulated IR hub (BleIrRemote)
 * inside an RcSession. The first test clicks start and, while the hub keeps advertising and
 * processing input, advances the main looper in 100 ms steps until the screen finishes. It then
 * checks the AddSmartDeviceActivity intent the screen started and the roll code stored in
 * RemoteControlManager. The second test leaves the screen right after it connects and checks that
 * no roll-code request reaches the hub. Each test stops its session in a finally block.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.melteren.watermeter.R;
import com.melteren.watermeter.family.device.activity.AddSmartDeviceActivity;
import com.melteren.watermeter.stubserver.BleIrRemote;
import com.melteren.watermeter.stubserver.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The IR hub configured over Bluetooth (type 50): found by name, its roll code read and checked, then added. */
@RunWith(RobolectricTestRunner.class)
public class RCConfigNetworkByBluetoothTest {

    @Test
    public void hubRollCodeIsReadCheckedAndTheHubAdded() throws Exception {
        RcSession session = RcSession.start("13800000053");
        try {
            RcSession.bluetooth();
            Application app = RuntimeEnvironment.getApplication();
            // A 36-digit hex value. The same string must come back both as the hardwareId extra
            // and as the manager's roll code, so the screen passes the hub's value on unchanged.
            String rollCode = "0102030405060708090a0b0c0d0e0f101112";
            BleIrRemote hub = new BleIrRemote(BleIrRemote.HUB_NAME, "22:33:44:55:66:77", rollCode);
            RCConfigNetworkByBluetoothActivity screen = Robolectric.buildActivity(RCConfigNetworkByBluetoothActivity.class, addHub(app)).setup().get();
            screen.findViewById(R.id.btn_start).performClick();

            // Each poll makes the hub advertise and process what it received, then moves the
            // looper clock 100 ms so that the screen's delayed steps run. The poll ends when the
            // screen finishes itself, and fails if that takes more than 15 s.
            assertTrue(Screen.waitFor(() -> {
                hub.advertise();
                hub.pump();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return screen.isFinishing();
            }, 15000));
            Intent added = shadowOf(screen).getNextStartedActivity();
            assertNotNull(added);
            assertEquals(AddSmartDeviceActivity.class.getName(), added.getComponent().getClassName());
            assertEquals(rollCode, added.getStringExtra("hardwareId"));
            // 50 is the hub's device type. The 0 passed here is only the default returned if the
            // extra were missing.
            assertEquals(50, added.getIntExtra("deviceType", 0));
            assertEquals(rollCode, RemoteControlManager.getInstance(screen).getRollCode());
            // The result of this wait is not asserted. The count assertion below checks that the
            // command arrived exactly once and was not repeated.
            Screen.waitFor(() -> {
                hub.pump();
                return !hub.receivedStartingWith("aa8843b2").isEmpty();
            }, 3000);
            assertEquals(1, hub.receivedStartingWith("aa8843b2").size()); // the match command after the check
        } finally {
            session.stop();
        }
    }

    /**
     * The screen waits before asking for the roll code. Leaving during that wait must cancel the
     * pending request and its retries.
     */
    @Test
    public void leavingBeforeTheRollCodeRequestStopsItsRetries() throws Exception {
        RcSession session = RcSession.start("13800000054");
        try {
            RcSession.bluetooth();
            Application app = RuntimeEnvironment.getApplication();
            BleIrRemote hub = new BleIrRemote(BleIrRemote.HUB_NAME, "22:33:44:55:66:78", "0102030405060708090a0b0c0d0e0f101112");
            ActivityController<RCConfigNetworkByBluetoothActivity> controller = Robolectric.buildActivity(RCConfigNetworkByBluetoothActivity.class, addHub(app)).setup();
            RCConfigNetworkByBluetoothActivity screen = controller.get();
            screen.findViewById(R.id.btn_start).performClick();
            TextView log = screen.findViewById(R.id.tv_tips_test);
            String connected = screen.getString(R.string.connect_successfully);
            // Waits only until the log shows the connect_successfully text, which comes before the
            // roll-code request.
            assertTrue(Screen.waitFor(() -> {
                hub.advertise();
                hub.pump();
                shadowOf(Looper.getMainLooper()).idle();
                return log.getText().toString().contains(connected);
            }, 15000));
            // the user leaves within the second the screen waits before asking for the roll code; the hub stays silent
            screen.finish();
            // Takes the activity through pause, stop and destroy after finish, so that whatever
            // its lifecycle callbacks cancel is cancelled before time moves on.
            controller.pause().stop().destroy();
            // First 1.1 s of real time passes, then the looper clock moves 3.1 s. Both kinds of
            // scheduled work would therefore have run before the hub processes its input.
            Thread.sleep(1100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
            hub.pump();
            assertEquals(0, hub.receivedStartingWith("aa836c8b").size()); // no request and no retry from the screen left
        } finally {
            session.stop();
        }
    }

    /** As the add-device list's IR hub cell (SelectDeviceAdapter) starts the flow to add it. */
    private static Intent addHub(Application app) {
        // Add mode passes no existing device: an id of 0 and an empty hardware id.
        return new Intent(app, RCConfigNetworkByBluetoothActivity.class)
                .putExtra("action_type", RCConfigNetworkByBluetoothActivity.ACTION_TYPE_ADD).putExtra("device_id", 0L).putExtra("hardware_id", "");
    }
}
