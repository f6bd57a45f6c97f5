/*
 * Exercises, as a manager, the area user list, one user's details and that meter's recharge
 * records. Meters are seeded into the session's server store before each screen is built. The list
 * is opened for area 1, and its first row leads to UserDetailsActivity by the meter's deviceId;
 * the details screen then opens DeviceRechargeRecordActivity. A second test checks that a search
 * narrows the list and that a refresh after clearing the search brings back every user of the
 * area. A third checks that a tap on details that never loaded starts nothing.
 */
package com.melteren.watermeter.manager.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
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

import java.time.Duration;

/** Manager role: the users of an area, one user's meter details and its recharge records. */
@RunWith(RobolectricTestRunner.class)
public class AreaUserTest {

    private AppSession session;

    @Before
    public void setUp() throws Exception {
        session = AppSession.start("13800000015");
        // The role value is set on the session user before any activity in these tests is built.
        session.user.userRole = 3;
    }

    @After
    public void tearDown() {
        session.stop();
    }

    @Test
    public void areaUsersOpenTheirDetails() {
        AppServer.Meter m = session.server.store.addMeter(0, 0, "00000000000777", 15, "Meter 777");
        m.userName = "Zhang San";
        m.mobile = "13900000000";
        // The second meter is moved to area 2, so the list for area 1 must hold only the first:
        // one item.
        session.server.store.addMeter(0, 0, "00000000000888", 15, "Meter 888").areaId = 2;

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AreaUserListActivity.class).putExtra("areaId", 1);
        AreaUserListActivity list = Robolectric.buildActivity(AreaUserListActivity.class, intent).setup().visible().get();
        RecyclerView rv = list.findViewById(R.id.rvUserManager);
        // Both the adapter and a laid-out holder at position 0 are needed before the row can be
        // clicked.
        assertTrue(Screen.waitFor(() -> rv.getAdapter() != null && rv.findViewHolderForAdapterPosition(0) != null, 10000));
        assertEquals(1, rv.getAdapter().getItemCount());
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent details = shadowOf(list).getNextStartedActivity();
        assertNotNull(details);
        // The details intent must carry the meter's deviceId as the int extra meterId; the default
        // 0 makes a missing extra fail the check.
        assertEquals((int) m.deviceId, details.getIntExtra("meterId", 0));

        UserDetailsActivity user = Robolectric.buildActivity(UserDetailsActivity.class, details).setup().get();
        TextView name = user.findViewById(R.id.tvUserName);
        // The name arrives from the server after the screen is built, so the TextView is polled
        // rather than read once.
        assertTrue(Screen.waitFor(() -> "Zhang San".equals(name.getText().toString()), 10000));
        assertEquals("13900000000", ((TextView) user.findViewById(R.id.tvUserPhone)).getText().toString());

        // The meter's recharge records, from its details.
        com.google.gson.JsonObject record = new com.google.gson.JsonObject();
        record.addProperty("D_ChargeMoney", "50.00");
        record.addProperty("D_ChargeAmount", "50.00");
        record.addProperty("typeState", 0);
        record.addProperty("D_HappenDate", AppServer.Store.now());
        record.addProperty("DK_Name", "APP");
        record.addProperty("D_IsApp", 1);
        record.addProperty("operatorName", "");
        // The record is attached to the meter before the records screen opens, so the screen's
        // first load already returns one row.
        m.rechargeRecords.add(record);
        user.findViewById(R.id.tvRechargeRecord).performClick();
        Intent records = shadowOf(user).getNextStartedActivity();
        assertEquals(DeviceRechargeRecordActivity.class.getName(), records.getComponent().getClassName());
        DeviceRechargeRecordActivity recharges = Robolectric.buildActivity(DeviceRechargeRecordActivity.class, records).setup().visible().get();
        android.support.v7.widget.RecyclerView rechargeList = recharges.findViewById(R.id.recyclerview);
        assertTrue(Screen.waitFor(() -> rechargeList.getAdapter() != null && rechargeList.getAdapter().getItemCount() == 1, 10000));
    }

    @Test
    public void clearedSearchRefreshesTheWholeArea() {
        // Two users in the same area; searching for one name must narrow the list from two items
        // to one.
        session.server.store.addMeter(0, 0, "00000000000701", 15, "Meter 701").userName = "Li Si";
        session.server.store.addMeter(0, 0, "00000000000702", 15, "Meter 702").userName = "Wang Wu";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AreaUserListActivity.class).putExtra("areaId", 1);
        AreaUserListActivity list = Robolectric.buildActivity(AreaUserListActivity.class, intent).setup().visible().get();
        RecyclerView rv = list.findViewById(R.id.rvUserManager);
        assertTrue(Screen.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2, 10000));
        EditText search = list.findViewById(R.id.etSearch);
        search.setText("Li Si");
        AppSession.click(list, R.id.imgSearch);
        assertTrue(Screen.waitFor(() -> rv.getAdapter().getItemCount() == 1, 10000));
        search.setText("");
        // the cleared list is laid out, and its load-more footer has asked for a next page, before the user pulls to refresh
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        SwipeRefreshLayout swipe = list.findViewById(R.id.swipeRefresh);
        // setRefreshing(true) shows the spinner as a pull would, and onRefresh is called directly
        // because no gesture is simulated; the spinner turning off marks the reload as finished.
        swipe.setRefreshing(true);
        list.onRefresh();
        assertTrue(Screen.waitFor(() -> !swipe.isRefreshing(), 10000));
        // The adapter's data, not only its item count, must hold both users again, showing that
        // the reload used the cleared search instead of the old filter.
        assertEquals(2, ((BaseQuickAdapter) rv.getAdapter()).getData().size());
    }

    @Test
    public void tapOnDetailsNotLoadedIsIgnored() {
        // The server knows no meter with this id, so the details never load.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserDetailsActivity.class).putExtra("meterId", 4242);
        UserDetailsActivity user = Robolectric.buildActivity(UserDetailsActivity.class, intent).setup().get();
        AppSession.click(user, R.id.tvUserName);
        // Idling runs any click handling queued on the main thread before the check that no
        // activity was started.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(user).getNextStartedActivity());
    }
}
