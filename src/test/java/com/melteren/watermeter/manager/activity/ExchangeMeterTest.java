/*
 * Walks a meter exchange: the account on an old meter number moves onto a BleMeter that the
 * exchange screen connects to, tops up and renumbers. The polling loops advertise the BleMeter,
 * let it handle pending traffic with pump, and advance the main looper, because connecting and the
 * command exchange only progress while these run. Afterwards the test checks the meter's remain,
 * the server meter's new number and remaining amount, and that the meter check screen finds the
 * meter again by scanning.
 */
package com.melteren.watermeter.manager.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.melteren.watermeter.AppSession;
import com.melteren.watermeter.R;
import com.melteren.watermeter.stubserver.BleMeter;
import com.melteren.watermeter.stubserver.AppServer;
import com.melteren.watermeter.stubserver.Screen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Manager role: meter exchange, the new Bluetooth meter takes the server's command, the account moves to it. */
@RunWith(RobolectricTestRunner.class)
public class ExchangeMeterTest {

    private AppSession session;

    @Before
    public void setUp() throws Exception {
        session = AppSession.start("13800000023");
        AppSession.readyBluetooth();
    }

    @After
    public void tearDown() {
        session.stop();
    }

    @Test
    public void newMeterTakesOverTheAccount() {
        AppServer.Meter old = session.server.store.addMeter(0, 0, "00000000007001", 6, "Old");
        BleMeter fresh = new BleMeter("00000000007002", "11:22:33:44:55:70");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExchangeMeterActivity.class).putExtra("content", old.meterNo);
        ExchangeMeterActivity activity = Robolectric.buildActivity(ExchangeMeterActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.etMeterNo)).setText("00000000007002");
        ((EditText) activity.findViewById(R.id.etMoney)).setText("15");
        // With 15 typed as money, the meter later holds remain 1500 and the server remainAmount
        // "15.00", so the meter keeps the amount in hundredths.
        activity.findViewById(R.id.btnConnect).performClick();
        assertTrue(Screen.waitFor(() -> {
            fresh.advertise();
            fresh.pump();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            // The exchange button becoming enabled is taken as the sign that connecting has
            // finished.
            return activity.findViewById(R.id.btnExchange).isEnabled();
        }, 20000));
        activity.findViewById(R.id.btnExchange).performClick();
        assertTrue(Screen.waitFor(() -> {
            fresh.pump();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            // Each poll pumps the meter again, so the commands sent after the tap are answered
            // until the screen finishes.
            return activity.isFinishing();
        }, 20000));
        assertEquals(1500, fresh.remain);
        // The server's record of the old meter now carries the new number, so the account moved
        // onto it and no new meter was added.
        assertEquals("00000000007002", old.meterNo);
        assertEquals("15.00", old.remainAmount);

        // The meter ended the connection, so the meter check scans and finds it again.
        MeterNoCheckActivity check = Robolectric.buildActivity(MeterNoCheckActivity.class).setup().visible().get();
        RecyclerView list = check.findViewById(R.id.rvScan);
        assertTrue(Screen.waitFor(() -> {
            fresh.advertise();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
        }, 20000));
    }
}
