/*
 * Drives the valve-control flow end to end on Robolectric, with a session and ready Bluetooth set
 * up before the test and the session stopped after it. The test registers a meter on the stub
 * server and starts the scan screen with the valve command as its operate type. It then alternates
 * between advertising or pumping the simulated Bluetooth meter and idling the main looper until
 * the screen reacts. It checks that the meter's valve goes from open to closed only after the
 * confirm dialog is accepted, and that the command request reached the server.
 */
package com.melteren.watermeter.manager.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.melteren.watermeter.AppSession;
import com.melteren.watermeter.R;
import com.melteren.watermeter.customView.InputDialog;
import com.melteren.watermeter.stubserver.BleMeter;
import com.melteren.watermeter.stubserver.Screen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Manager role: the operator's valve command, fetched from the server and written to a Bluetooth meter. */
@RunWith(RobolectricTestRunner.class)
public class ValveControlTest {

    /**
     * Kept in a field so tearDown can stop it; JUnit runs setUp again for each test, so each test
     * gets its own session.
     */
    private AppSession session;

    @Before
    public void setUp() throws Exception {
        session = AppSession.start("13800000034");
        AppSession.readyBluetooth();
    }

    @After
    public void tearDown() {
        session.stop();
    }

    @Test
    public void valveCommandReachesTheMeter() {
        // Uses the same meter number that the simulated meter built on the next line advertises.
        session.server.store.addMeter(0, 0, "00000000008801", 6, "Yard");
        BleMeter meter = new BleMeter("00000000008801", "11:22:33:44:55:88");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanBluetoothActivity.class)
                .putExtra("operateType", BaseBluetoothOperateActivity.CMD_VALVE_CONTROL);
        ScanBluetoothActivity activity = Robolectric.buildActivity(ScanBluetoothActivity.class, intent).setup().visible().get();
        RecyclerView list = activity.findViewById(R.id.rvScan);
        // Each poll advertises again and then lets 600 ms of main-looper time pass, so the scan
        // results can be delivered and the list's first row laid out before it is checked.
        assertTrue(Screen.waitFor(() -> {
            meter.advertise();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            return list.findViewHolderForAdapterPosition(0) != null;
        }, 20000));

        // Connect: the app reads the meter's number and data, then asks to confirm the command.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvReadMeter).performClick();
        // Each pump lets the simulated meter answer what the app has written so far, and the 200
        // ms idle runs the app's queued work before the check for a showing InputDialog.
        assertTrue(Screen.waitFor(() -> {
            meter.pump();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return ShadowDialog.getLatestDialog() instanceof InputDialog && ShadowDialog.getLatestDialog().isShowing();
        }, 20000));
        // The valve is still open at this point, so nothing has been applied before the operator
        // confirms.
        assertTrue(meter.valveOpen);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        // After the confirm, the test keeps pumping until the meter reports its valve closed.
        assertTrue(Screen.waitFor(() -> {
            meter.pump();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return !meter.valveOpen;
        }, 20000));
        // The last body sent to the command endpoint must contain "1002".
        assertTrue(session.server.lastBody("/uis/smartWaterManage/getMeterOptionCmd").contains("1002"));
        // The scan screen stays open after the command is written.
        assertFalse(activity.isFinishing());
    }
}
