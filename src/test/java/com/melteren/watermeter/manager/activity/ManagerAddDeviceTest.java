/*
 * Adds a meter to area 1 through ManagerAddDeviceActivity, reached from the area user list's
 * right-hand button. The meter number comes back as a scan result delivered with receiveResult.
 * Device type and price are chosen in pickers whose submit view carries the tag submit. The form
 * posts to ADD only once a price is chosen. The new meter is then looked up in the server store by
 * its number and checked for area, type, user name and address.
 */
package com.melteren.watermeter.manager.activity;

import static com.melteren.watermeter.AppSession.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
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

/** Manager role: a meter is added to an area, its number read from the scanned code. */
@RunWith(RobolectricTestRunner.class)
public class ManagerAddDeviceTest {

    /**
     * Path checked with lastBody to prove that a confirm without a price posts nothing.
     */
    private static final String ADD = "/uis/smartWaterManage/addUserMeter";

    private AppSession session;

    @Before
    public void setUp() throws Exception {
        session = AppSession.start("13800000036");
    }

    @After
    public void tearDown() {
        session.stop();
    }

    /** Opens the picker of a field and takes its first option, as its submit button does. */
    private static void pickFirst(Activity activity, int field) {
        click(activity, field);
        // The submit view is found by its tag in the activity's decor view and accepts whatever
        // option the picker starts on, which the test expects to be the first.
        activity.getWindow().getDecorView().findViewWithTag("submit").performClick();
    }

    @Test
    public void scannedMeterIsAddedToTheArea() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AreaUserListActivity.class).putExtra("areaId", 1);
        AreaUserListActivity area = Robolectric.buildActivity(AreaUserListActivity.class, intent).setup().visible().get();
        click(area, R.id.imgRight);
        Intent next = shadowOf(area).getNextStartedActivity();
        assertEquals(ManagerAddDeviceActivity.class.getName(), next.getComponent().getClassName());
        ManagerAddDeviceActivity form = Robolectric.buildActivity(ManagerAddDeviceActivity.class, next).setup().visible().get();
        // The form asks getOperatorPrices for its prices on start; waiting for that request, then
        // 300 ms more for its answer, gives the price picker options before it opens.
        assertTrue(Screen.waitFor(() -> session.server.lastBody("/uis/smartWaterManage/getOperatorPrices") != null, 10000));
        Screen.waitFor(() -> false, 300);

        click(form, R.id.btnScan);
        Intent scan = shadowOf(form).getNextStartedActivityForResult().intent;
        assertNotNull(scan);
        // The scan screen's reply is delivered directly with RESULT_OK and a qr_scan_result extra,
        // which the form must copy into etMeterNum.
        shadowOf(form).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("qr_scan_result", "00000000004455"));
        assertEquals("00000000004455", ((EditText) form.findViewById(R.id.etMeterNum)).getText().toString());

        pickFirst(form, R.id.tvDeviceType);
        // The first deviceName label is shown here, and the stored meterType must later be the
        // first deviceType value, so the two arrays line up by index.
        assertEquals(form.getResources().getStringArray(R.array.deviceName)[0], ((TextView) form.findViewById(R.id.tvDeviceType)).getText().toString());
        ((EditText) form.findViewById(R.id.etAddress)).setText("Block 4");
        ((EditText) form.findViewById(R.id.etUserName)).setText("Zhao Liu");
        // No price chosen: nothing is sent.
        click(form, R.id.tvConfirm);
        // Like the earlier 300 ms wait, this only gives a wrongly sent request time to arrive
        // before the null check.
        Screen.waitFor(() -> false, 300);
        assertNull(session.server.lastBody(ADD));

        pickFirst(form, R.id.tvPrice);
        click(form, R.id.tvConfirm);
        assertTrue(Screen.waitFor(form::isFinishing, 10000));
        AppServer.Meter added = session.server.store.meterByNo("00000000004455");
        assertNotNull(added);
        // The area is the areaId 1 the list was opened with, carried on to the form.
        assertEquals(1, added.areaId);
        assertEquals(form.getResources().getIntArray(R.array.deviceType)[0], added.meterType);
        assertEquals("Zhao Liu", added.userName);
        assertEquals("Block 4", added.address);
    }
}
