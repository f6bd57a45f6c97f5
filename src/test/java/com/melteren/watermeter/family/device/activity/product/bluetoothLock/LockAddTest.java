/*
 * Drives a Bluetooth lock through the whole add flow under Robolectric, against the server store
 * that HomeSession holds and a simulated advertising lock. The test seeds a factory record for the
 * lock and waits for the scan screen to list it. It hands the intent that screen starts to the
 * verify screen, where a wrong password only clears the field and the right one finishes the
 * screen with the add intent. It then saves the device and opens the lock's own screen to grant a
 * single-use password. Each screen is built from the intent the previous one started, and
 * getNextStartedActivity removes that intent from the queue, so the steps must run in this order.
 */
package com.melteren.watermeter.family.device.activity.product.bluetoothLock;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jungly.gridpasswordview.GridPasswordView;
import com.melteren.watermeter.R;
import com.melteren.watermeter.family.HomeSession;
import com.melteren.watermeter.family.device.activity.AddSmartDeviceActivity;
import com.melteren.watermeter.family.device.activity.product.SmartDeviceStart;
import com.melteren.watermeter.stubserver.BleLockDevice;
import com.melteren.watermeter.stubserver.HomePageArea;
import com.melteren.watermeter.stubserver.LockArea;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import static com.melteren.watermeter.family.HomeSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * Adding a Bluetooth lock: found by the scan of the add flow, and taken to the add screen only
 * after the server has checked the lock's password; once saved, its own screen grants passwords.
 */
@RunWith(RobolectricTestRunner.class)
public class LockAddTest {

    /**
     * Created fresh in setUp for every test; its server.store holds the tables that the test seeds
     * and later reads back.
     */
    private HomeSession session;

    @Before
    public void setUp() throws Exception {
        // @After runs even when the test fails, so this session is always stopped before the next
        // test starts its own.
        session = HomeSession.start("13800000045");
        // The lock SDK is started after the session and before any lock screen is built.
        SmartDeviceStart.startLockSdk();
    }

    @After
    public void tearDown() {
        session.stop();
    }

    @Test
    public void lockAddedOnlyWithItsPasswordThenGrants() throws Exception {
        // The third argument equals the password stored in the factory record below, which is the
        // only password the verify step accepts.
        BleLockDevice lock = new BleLockDevice("11:22:33:44:55:77", "DH0007", "123456");
        JsonObject made = new JsonObject();
        made.addProperty("password", "123456");
        made.addProperty("macAddr", lock.address);
        // The record is keyed by lock.id, the same value the scan screen later passes on as the
        // "hardwareId" extra.
        session.server.store.<JsonObject>table(LockArea.FACTORY).put(lock.id, made);
        // The lock advertises before the scan screen exists, so it is already there when the scan
        // starts.
        lock.advertise(-55);

        // as the add flow of the device list opens it for type 38
        Intent discover = new Intent(RuntimeEnvironment.getApplication(), BluetoothLockDiscoverAndAddActivity.class).putExtra("lock_type", 38);
        // setup() runs create, start and resume, so the scan screen is live when the wait below
        // begins.
        ActivityController<BluetoothLockDiscoverAndAddActivity> scanner = Robolectric.buildActivity(BluetoothLockDiscoverAndAddActivity.class, discover).setup();
        BluetoothLockDiscoverAndAddActivity scan = scanner.get();
        final RecyclerView found = scan.findViewById(R.id.recyclerView);
        // the scan starts after half a second, the list takes in what it found at its next tick
        waitFor(() -> {
            // Each pass moves the main looper's clock by 500 ms, and waitFor repeats the pass
            // until the list holds exactly one lock.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return found.getAdapter().getItemCount() == 1;
        });
        HomeSession.itemView(found, 0).findViewById(R.id.iv_add).performClick();
        Intent verifyIntent = shadowOf(scan).getNextStartedActivity();
        assertEquals(lock.id, verifyIntent.getStringExtra("hardwareId"));
        // The scan screen is torn down before the verify screen is built from the intent it
        // started.
        scanner.pause().stop().destroy();

        final BluetoothLockVerifyActivity verify = Robolectric.buildActivity(BluetoothLockVerifyActivity.class, verifyIntent).setup().get();
        // The EditText typed into is the grid view's first child; text set there is what the
        // verify button sends.
        final EditText password = (EditText) ((GridPasswordView) verify.findViewById(R.id.gridpassword)).getChildAt(0);
        password.setText("654321");
        verify.findViewById(R.id.btnVerify).performClick();
        // The cleared field is the only visible sign that the password was refused.
        waitFor(() -> password.getText().length() == 0);
        assertFalse(verify.isFinishing());
        // After a refusal, no screen is started and the verify screen stays open.
        assertEquals(null, shadowOf(verify).getNextStartedActivity());

        password.setText("123456");
        // Lets queued work run before the second click, so the click sends the corrected password.
        HomeSession.idle();
        verify.findViewById(R.id.btnVerify).performClick();
        waitFor(verify::isFinishing);
        Intent add = shadowOf(verify).getNextStartedActivity();
        assertEquals(AddSmartDeviceActivity.class.getName(), add.getComponent().getClassName());
        // The add intent carries the password that the server accepted.
        assertEquals("123456", add.getStringExtra("devicePwd"));

        // saved in the home, the lock's own screen knows it and grants a single-use password
        AddSmartDeviceActivity save = Robolectric.buildActivity(AddSmartDeviceActivity.class, add).setup().get();
        // tvRight saves the device into the home; the screen finishes once the save is done.
        save.findViewById(R.id.tvRight).performClick();
        waitFor(save::isFinishing);
        // Right after the save, the home has only this device, so the first value in the table is
        // the lock.
        JsonObject device = (JsonObject) session.server.store.table(HomePageArea.DEVICES).values().iterator().next(); // the home's one device
        final BluetoothLockMainActivity main = Robolectric.buildActivity(BluetoothLockMainActivity.class, SmartDeviceStart.open(session, device)).setup().get();
        // lockInfo is private and is set once the screen has loaded the lock, so it is read by
        // reflection before the send-password click.
        waitFor(() -> ReflectionHelpers.getField(main, "lockInfo") != null);
        HomeSession.idle();
        main.findViewById(R.id.ll_sendpass).performClick();
        BluetoothLockSendPwdActivity send = Robolectric.buildActivity(BluetoothLockSendPwdActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // grantPage selects the single-use tab by its radio id and returns the page of that
        // fragment.
        View page = BluetoothLockTest.grantPage(send, R.id.rbSingle, com.melteren.watermeter.family.device.activity.product.bluetoothLock.fragment.AuthSingleFragment.class);
        ((EditText) page.findViewById(R.id.etPhone)).setText("13900000011");
        HomeSession.idle();
        page.findViewById(R.id.tvGenPwd).performClick();
        final TextView granted = page.findViewById(R.id.tvPwd);
        // A six-character password in tvPwd shows that the grant came back.
        waitFor(() -> granted.getText().length() == 6);
    }
}
