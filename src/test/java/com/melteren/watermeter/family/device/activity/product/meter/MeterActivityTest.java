/*
 * Opens MeterActivity for a type-12 meter registered on the AppServer through AppSession and
 * checks that it shows that meter's name, remaining amount and valve text, then refreshes it. A
 * second meter is added so the screen must follow the deviceId extra rather than the user's
 * default meter. Screen.waitFor is given a condition and a 10-second limit, and its result is
 * asserted true.
 */
package com.melteren.watermeter.family.device.activity.product.meter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.melteren.watermeter.AppSession;
import com.melteren.watermeter.R;
import com.melteren.watermeter.stubserver.AppServer;
import com.melteren.watermeter.stubserver.Screen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Meters: the meter screen of a LoRa gas meter, read through the server. */
@RunWith(RobolectricTestRunner.class)
public class MeterActivityTest {

    private AppSession session;

    @Before
    public void setUp() throws Exception {
        session = AppSession.start("13800000011");
    }

    @After
    public void tearDown() {
        session.stop();
    }

    @Test
    public void readsLoraMeterThroughServer() {
        AppServer.Meter meter = session.meter("00000000001234", 12, "Kitchen");
        meter.remainAmount = "12.50";
        meter.eCode = "123.45";
        // valveStatus 1 must show as the valveClose string.
        meter.valveStatus = 1;
        // the user's default device is another meter: the screen reads and uploads the one it shows
        session.meter("00000000005678", 12, "Hall");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MeterActivity.class)
                .putExtra("deviceType", 12).putExtra("deviceId", meter.deviceId);
        ActivityController<MeterActivity> controller = Robolectric.buildActivity(MeterActivity.class, intent).setup();
        final MeterActivity activity = controller.get();
        final TextView title = activity.findViewById(R.id.tvBaseTitle);
        final TextView remain = activity.findViewById(R.id.tv_remain);
        assertTrue(Screen.waitFor(() -> "Kitchen".equals(title.getText().toString()), 10000));
        assertEquals("12.50", remain.getText().toString());
        assertEquals(activity.getString(R.string.valveClose), ((TextView) activity.findViewById(R.id.tv_valve)).getText().toString());

        // Refresh: a LoRa meter is read by the server, the screen then shows the read time.
        assertEquals(0, meter.isReadMeter);
        activity.findViewById(R.id.imgRefresh).performClick();
        final TextView time = activity.findViewById(R.id.tv_time);
        // Only the date part, the first 10 characters of the server's queryDate, must lead the
        // shown time, so the time-of-day format is left free.
        assertTrue(Screen.waitFor(() -> meter.isReadMeter == 1 && time.getText().toString().startsWith(meter.queryDate.substring(0, 10)), 10000));
        // After the read the screen must have posted to the update endpoint; only that a body
        // arrived is checked.
        assertNotNull(session.server.lastBody("/uis/smartWaterMeter/updateWaterMeterInfo"));
        controller.pause().stop().destroy();
    }
}
