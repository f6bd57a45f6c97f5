/*
 * Checks that the IR hub screen lists the remotes the stub server holds for that hub, followed by
 * the cell that adds one. Each test gets a fresh RcSession (stub server on loopback, signed-in
 * user), started in setUp and stopped in tearDown. The test seeds the server's remote table before
 * opening the screen, because the screen asks the server for its list when it is created. openHub
 * then waits until the list has items, since the answer arrives off the main thread.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.GetRcDeviceListResultBean;
import com.melteren.watermeter.family.device.activity.product.remote_control.tuya.TYHomeDeviceActivity;
import com.melteren.watermeter.stubserver.RemoteControlArea;
import com.melteren.watermeter.util.PreferenceUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

/** Remotes of an IR hub: its remote list, then the cell to add one. */
@RunWith(RobolectricTestRunner.class)
public class RemoteControlJobsTest {

    /**
     * The hub's id goes to the screen as the "device_id" extra and, as the string "4901", is the
     * key of the server's remote table; the two must match or the screen finds no remotes.
     */
    private static final long HUB = 4901;
    private RcSession session;

    @Before
    public void setUp() throws Exception {
        session = RcSession.start("13800000051");
    }

    @After
    public void tearDown() {
        session.stop();
    }

    private TYHomeDeviceActivity openHub() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TYHomeDeviceActivity.class)
                .putExtra("device_id", HUB);
        TYHomeDeviceActivity home = Robolectric.buildActivity(TYHomeDeviceActivity.class, intent).setup().get();
        RecyclerView list = home.findViewById(R.id.rvDeviceList);
        // await gives up after 250 rounds of 20 ms (about 5 s) without failing, so an empty list
        // only shows up in the test's own assertions.
        RcSession.await(() -> list.getAdapter().getItemCount() > 0);
        return home;
    }

    @Test
    public void hubScreenListsItsRemotesThenTheAddCell() throws Exception {
        JsonObject tv = new JsonObject();
        tv.addProperty("remoteName", "Living room TV");
        tv.addProperty("brandName", "Acme");
        tv.addProperty("productCategory", "1");
        tv.addProperty("libraryId", "101");
        JsonArray remotes = new JsonArray();
        remotes.add(tv);
        // Seeded before openHub, because the list is fetched once when the screen is set up.
        session.server.store.<JsonArray>table(RemoteControlArea.REMOTES).put(String.valueOf(HUB), remotes);

        RecyclerView list = openHub().findViewById(R.id.rvDeviceList);
        List<?> items = ((MultiTypeAdapter) list.getAdapter()).getItems();
        // One seeded remote plus the add cell makes two items, with the add cell last.
        assertEquals(2, items.size());
        assertEquals("Living room TV", ((GetRcDeviceListResultBean.RemoteDeviceList) items.get(0)).getRemoteName());
        assertTrue(items.get(1) instanceof GetRcDeviceListResultBean.RemoteDeviceAdd);
    }
}
