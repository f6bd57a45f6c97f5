/*
 * Adds a meter registered on the server to the user's home through the confirm screen. The store
 * is seeded with the meter, and the screen is started with a MeterInfoResult.ReResult describing
 * it. The test types a name and an address, confirms, and waits for the screen to finish with
 * result code 200. It then checks that the stored meter now belongs to the session user's home and
 * holds the typed values.
 */
package com.melteren.watermeter.personal.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Parcelable;
import android.widget.EditText;

import com.melteren.watermeter.AppSession;
import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.MeterInfoResult;
import com.melteren.watermeter.stubserver.AppServer;
import com.melteren.watermeter.stubserver.Screen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Personal centre: a meter the utility registered is added to the user's home by its number. */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceTest {

    private AppSession session;

    @Before
    public void setUp() throws Exception {
        session = AppSession.start("13800000020");
    }

    @After
    public void tearDown() {
        session.stop();
    }

    @Test
    public void registeredMeterIsAddedToHome() {
        AppServer.Meter meter = session.server.store.addMeter(0, 0, "00000000002468", 11, "00000000002468");
        // The bean carries the stored meter's number and the same type, 11, that the meter was
        // seeded with.
        MeterInfoResult.ReResult found = new MeterInfoResult.ReResult();
        found.setMeterNo(meter.meterNo);
        found.setMeterType(11);
        found.setAddress("Room 3");
        // The cast selects the Parcelable overload of putExtra for the bean.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmDeviceInfoActivity.class)
                .putExtra("content", (Parcelable) found);
        ConfirmDeviceInfoActivity activity = Robolectric.buildActivity(ConfirmDeviceInfoActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.etDeviceName)).setText("Kitchen meter");
        ((EditText) activity.findViewById(R.id.etAddress)).setText("Room 4");
        // The typed address replaces the "Room 3" carried in the bean, so the store must end with
        // "Room 4".
        activity.findViewById(R.id.tvConfirm).performClick();
        assertTrue(Screen.waitFor(activity::isFinishing, 10000));
        // The screen must finish with result code 200.
        assertEquals(200, shadowOf(activity).getResultCode());
        assertEquals(session.user.userId, meter.userId);
        assertEquals(session.user.homeId, meter.homeId);
        assertEquals("Kitchen meter", meter.deviceName);
        assertEquals("Room 4", meter.address);
    }
}
