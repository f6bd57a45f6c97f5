/*
 * Covers the manager role's screens, each test running on its own session for one phone number.
 * Tabs are hosted by adding the fragment under test to a bare FragmentActivity. Robolectric does
 * not launch the screens they start, so each test reads the shadow's next started intent and
 * builds that screen itself. Server data is seeded in the session's stub store before the UI is
 * built, and asynchronous work is awaited with Screen.waitFor or by idling the main looper for set
 * times. Each test then checks the rendered views or what the store holds.
 */
package com.melteren.watermeter.manager.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.melteren.watermeter.MainActivity;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.AppSession;
import com.melteren.watermeter.R;
import com.google.gson.JsonObject;
import com.melteren.watermeter.manager.activity.AutoReadMeterActivity;
import com.melteren.watermeter.manager.activity.BaseBluetoothOperateActivity;
import com.melteren.watermeter.manager.activity.ManagerLevelTwoAreaActivity;
import com.melteren.watermeter.manager.activity.OperatorActivity;
import com.melteren.watermeter.manager.activity.OperatorManagerAreaListActivity;
import com.melteren.watermeter.manager.activity.ScanBluetoothActivity;
import com.melteren.watermeter.event.UpdateEvent;
import com.melteren.watermeter.readMeter.activity.MessageActivity;
import com.melteren.watermeter.readMeter.activity.SendNotifyActivity;
import com.melteren.watermeter.readMeter.fragment.ReadMeterFragment;
import com.melteren.watermeter.stubserver.AppServer;
import com.melteren.watermeter.stubserver.BleMeter;
import com.melteren.watermeter.stubserver.Screen;
import com.melteren.watermeter.user.activity.LoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Manager role: the manager tab lists the newest users and opens the operator's command grid; its auto read connects the read-meter machine and reads a tapped meter of an area; a manager's messages offer the notice; the read-meter tab refreshes its meter; the analysis tab charts the meter's payments and its "Pay" opens its pay page. */
@RunWith(RobolectricTestRunner.class)
public class ManagerTabTest {

    private AppSession session;

    @Before
    public void setUp() throws Exception {
        session = AppSession.start("13800000033");
    }

    @After
    public void tearDown() {
        session.stop();
    }

    @Test
    public void tabListsNewUsersAndOperatorOpensValveControl() {
        // Two meters with user names are seeded; the list must show both, with the second seeded
        // name at position 1.
        session.server.store.addMeter(0, 0, "00000000000101", 6, "North").userName = "Li Lei";
        session.server.store.addMeter(0, 0, "00000000000102", 6, "South").userName = "Han Mei";
        FragmentActivity tab = Robolectric.buildActivity(FragmentActivity.class).setup().visible().get();
        ManagerFragment fragment = new ManagerFragment();
        tab.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // The host is not a pager, so the visibility hint is set by hand.
        fragment.setUserVisibleHint(true);
        RecyclerView users = tab.findViewById(R.id.rvUser);
        // Waiting for position 1, not just for an adapter, means both rows are bound before the
        // count and the name are read.
        assertTrue(Screen.waitFor(() -> users.getAdapter() != null && users.findViewHolderForAdapterPosition(1) != null, 10000));
        assertEquals(2, users.getAdapter().getItemCount());
        assertEquals("Han Mei", ((TextView) users.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvUserName)).getText().toString());

        tab.findViewById(R.id.tvOperator).performClick();
        // The intent is read back and built by hand so the operator grid can be driven.
        Intent next = shadowOf(tab).getNextStartedActivity();
        assertEquals(OperatorActivity.class.getName(), next.getComponent().getClassName());
        OperatorActivity operator = Robolectric.buildActivity(OperatorActivity.class, next).setup().visible().get();
        RecyclerView grid = operator.findViewById(R.id.rvOperator);
        // Waiting for position 5 makes sure at least six commands are bound before one is tapped.
        assertTrue(Screen.waitFor(() -> grid.getAdapter() != null && grid.findViewHolderForAdapterPosition(5) != null, 10000));
        // The second command of the grid is the valve control; it scans for meters to send it to.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent scan = shadowOf(operator).getNextStartedActivity();
        // A null here would mean the tap started no screen.
        assertNotNull(scan);
        assertEquals(ScanBluetoothActivity.class.getName(), scan.getComponent().getClassName());
        // The scan intent must carry the valve command constant as its operateType extra.
        assertEquals(BaseBluetoothOperateActivity.CMD_VALVE_CONTROL, scan.getIntExtra("operateType", 0));
    }

    @Test
    public void readMeterAutoWithBluetoothOffClosesAndTheAppRunsOn() {
        AppSession.readyBluetooth();
        FragmentActivity tab = Robolectric.buildActivity(FragmentActivity.class).setup().visible().get();
        tab.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ManagerFragment()).commitNow();
        tab.findViewById(R.id.tvReadMeterAuto).performClick();
        // The controller is kept, not just the activity, so the screen can later be paused,
        // stopped and destroyed by hand.
        org.robolectric.android.controller.ActivityController<ScanBluetoothActivity> scan =
                Robolectric.buildActivity(ScanBluetoothActivity.class, shadowOf(tab).getNextStartedActivity()).setup().visible();
        // The scan asks to turn Bluetooth on (500 ms); the phone keeps it off. At 8 s the screen
        // finds it off and closes; its scan's stop (10 s) must not run on the closed screen.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // The adapter is turned off after one second of looper time, and it stays off for the
        // screen's later check.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        // Seven more seconds bring the looper clock to the 8 s mark.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(7));
        assertTrue(scan.get().isFinishing());
        // The screen is destroyed before the 10 s mark, so anything posted for that time runs
        // after it has closed.
        scan.pause().stop().destroy();
        // Three more seconds take the clock past the 10 s mark and run whatever was posted for it.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        // The tab's button is still shown, so the app kept running after the closed screen's
        // delayed work.
        assertTrue(tab.findViewById(R.id.tvReadMeterAuto).isShown());
    }

    @Test
    public void readMeterAutoReadsATappedMeterAndUploadsIt() {
        AppSession.readyBluetooth();
        AppServer.Meter meter = session.server.store.addMeter(0, 0, "00000000005907", 6, "Quarry");
        BleMeter ble = new BleMeter("00000000005907", "11:22:33:44:59:07");
        // A total flow of 4321 is expected back as the reading "43.21", that is, divided by 100.
        ble.totalFlow = 4321;
        FragmentActivity tab = Robolectric.buildActivity(FragmentActivity.class).setup().visible().get();
        tab.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ManagerFragment()).commitNow();
        tab.findViewById(R.id.tvReadMeterAuto).performClick();
        ScanBluetoothActivity scan = Robolectric.buildActivity(ScanBluetoothActivity.class, shadowOf(tab).getNextStartedActivity()).setup().visible().get();
        RecyclerView devices = scan.findViewById(R.id.rvScan);
        assertTrue(Screen.waitFor(() -> {
            ble.advertise();
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
            return devices.findViewHolderForAdapterPosition(0) != null;
        }, 20000));
        devices.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvReadMeter).performClick();
        // A one-element array holds the started intent, because a lambda can only capture
        // effectively final locals.
        Intent[] next = new Intent[1];
        assertTrue(Screen.waitFor(() -> {
            // Each poll pumps the meter and then checks for a started screen. The component must
            // be set so the intent can be built into the area list.
            ble.pump();
            next[0] = shadowOf(scan).getNextStartedActivity();
            return next[0] != null && next[0].getComponent() != null;
        }, 20000));
        // The area list opened from the connected scan is built by hand, and its first area is
        // tapped to reach the auto-read screen.
        OperatorManagerAreaListActivity areas = Robolectric.buildActivity(OperatorManagerAreaListActivity.class, next[0]).setup().visible().get();
        RecyclerView areaRows = areas.findViewById(R.id.rvManagerUser);
        assertTrue(Screen.waitFor(() -> areaRows.findViewHolderForAdapterPosition(0) != null, 10000));
        areaRows.findViewHolderForAdapterPosition(0).itemView.performClick();
        AutoReadMeterActivity auto = Robolectric.buildActivity(AutoReadMeterActivity.class, shadowOf(areas).getNextStartedActivity()).setup().visible().get();
        RecyclerView rows = auto.findViewById(R.id.rvAutoRead);
        assertTrue(Screen.waitFor(() -> rows.findViewHolderForAdapterPosition(0) != null, 10000));
        // The row's checkbox is clicked first; the final assert expects it still checked after the
        // reading.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cb).performClick();
        // A tap on the row's "No Read" reads that meter over the connection and uploads its reading.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvReadMeter).performClick();
        assertTrue(Screen.waitFor(() -> {
            ble.pump();
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
            // The wait ends when the screen shows the app's hasRead string.
            return Screen.texts(auto).contains(auto.getString(R.string.hasRead));
        }, 20000));
        // The store's meter now holds the uploaded reading: 4321 / 100 = 43.21.
        assertEquals("43.21", meter.eCode);
        assertTrue(Screen.texts(auto).toString().contains("43.21"));
        assertTrue(((android.widget.CheckBox) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cb)).isChecked());
    }

    @Test
    public void readMeterTabHearsReadingsAfterItsViewIsMadeAgainAndEndsARefusedUpload() {
        // Seeds a meter whose device name the tab is expected to show as its title.
        AppServer.Meter meter = session.meter("00000000001235", 12, "Kitchen");
        FragmentActivity tab = Robolectric.buildActivity(FragmentActivity.class).setup().visible().get();
        ReadMeterFragment fragment = new ReadMeterFragment();
        tab.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.setUserVisibleHint(true);
        // a pager drops the tab's view and makes it again; a reading taken elsewhere still refreshes it
        tab.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        tab.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        // The view is looked up after the re-attach, because detaching dropped the old view and
        // earlier references would point at it.
        TextView title = fragment.getView().findViewById(R.id.tvBaseTitle);
        assertTrue(Screen.waitFor(() -> "Kitchen".equals(title.getText().toString()), 10000));
        // Renaming on the server and then posting an UpdateEvent must make the re-made view show
        // the new name.
        meter.deviceName = "Pantry";
        EventBus.getDefault().post(new UpdateEvent(207));
        assertTrue(Screen.waitFor(() -> "Pantry".equals(title.getText().toString()), 10000));

        // a refresh whose upload the server refuses ends its loading dialog
        session.server.store.meters.remove(meter.deviceId);
        // With the meter gone from the store, the refresh's request cannot succeed. The loading
        // dialog must show at once and then close.
        fragment.getView().findViewById(R.id.imgRefresh).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(Screen.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing(), 10000));
    }

    @Test
    public void managerMessagesOfferTheNotice() {
        // As the login screen leaves a user of role 3.
        MyApp.getInstance().getUserInfo().setManager(true);
        // The manager flag is set before the screen is built.
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().visible().get();
        View add = messages.findViewById(R.id.imgRight);
        // For a manager, the title bar's right image is visible and opens the notice screen.
        assertEquals(View.VISIBLE, add.getVisibility());
        add.performClick();
        assertEquals(SendNotifyActivity.class.getName(), shadowOf(messages).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void areasOpenSubAreasAndUsers() {
        // A child area with parentId 1 is added to the store before any screen loads areas.
        JsonObject sub = new JsonObject();
        sub.addProperty("areaId", 2);
        sub.addProperty("areaName", "A-East");
        sub.addProperty("parentId", 1);
        session.server.store.areas.add(sub);
        session.server.store.addMeter(0, 0, "00000000000103", 6, "West").userName = "Wei Wu";
        FragmentActivity tab = Robolectric.buildActivity(FragmentActivity.class).setup().visible().get();
        ManagerFragment fragment = new ManagerFragment();
        tab.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        tab.findViewById(R.id.tvUser).performClick();
        Intent next = shadowOf(tab).getNextStartedActivity();
        OperatorManagerAreaListActivity areas = Robolectric.buildActivity(OperatorManagerAreaListActivity.class, next).setup().visible().get();
        RecyclerView top = areas.findViewById(R.id.rvManagerUser);
        assertTrue(Screen.waitFor(() -> top.getAdapter() != null && top.findViewHolderForAdapterPosition(0) != null, 10000));
        // Only one top-level row is expected, so the added child is not listed at this level.
        assertEquals(1, top.getAdapter().getItemCount());
        top.findViewHolderForAdapterPosition(0).itemView.performClick();

        ManagerLevelTwoAreaActivity area = Robolectric.buildActivity(ManagerLevelTwoAreaActivity.class,
                shadowOf(areas).getNextStartedActivity()).setup().visible().get();
        ViewPager pages = area.findViewById(R.id.viewPager);
        // The test takes the pager's first child as the sub-area page.
        RecyclerView subAreas = pages.getChildAt(0).findViewById(R.id.recyclerView);
        assertTrue(Screen.waitFor(() -> subAreas.findViewHolderForAdapterPosition(0) != null, 10000));
        assertEquals(1, subAreas.getAdapter().getItemCount());
        // The child area's name must appear among the screen's texts.
        assertTrue(Screen.texts(area).contains("A-East"));
        // Page 1 lists the area's users, where the seeded user name must appear.
        pages.setCurrentItem(1);
        assertTrue(Screen.waitFor(() -> Screen.texts(area).contains("Wei Wu"), 10000));
    }

    @Test
    public void analysisPayOpensThePayPage() {
        // The user is given role 3 before logging in, so the main screen is built for that role.
        session.user.userRole = 3;
        JsonObject pay = new JsonObject();
        pay.addProperty("createTime", "2026-11-02 10:00:00");
        pay.addProperty("amount", "45.50");
        // One payment of 45.50 is seeded, so the chart's highest bar is expected at 45.5.
        session.meter("00000000002581", 15, "Garage").payRecords.add(pay);
        // Logs in through the real login screen; Screen.nextScreen gives the intent it starts,
        // which is then built into the main screen.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_user)).setText("13800000033");
        ((EditText) login.findViewById(R.id.et_pwd)).setText("123456");
        login.findViewById(R.id.btn_login).performClick();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, Screen.nextScreen(login, 10000)).setup().visible().get();
        Screen.answerPermissionRequest(main);
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // Idling lets the tab change settle before the pager is read.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pages = main.findViewById(R.id.cvp);
        // The page fragments are reached through the adapter's instantiateItem.
        BarChart chart = ((Fragment) pages.getAdapter().instantiateItem(pages, 0)).getView().findViewById(R.id.chart);
        assertTrue(Screen.waitFor(() -> chart.getData() != null, 10000));
        assertEquals(45.5f, chart.getData().getYMax(), 0.001f);
        ((Fragment) pages.getAdapter().instantiateItem(pages, 0)).getView().findViewById(R.id.tv_pay).performClick();
        // Tapping pay moves the pager to page 1, whose pay list must then be shown.
        assertEquals(1, pages.getCurrentItem());
        assertTrue(((Fragment) pages.getAdapter().instantiateItem(pages, 1)).getView().findViewById(R.id.rv_pay).isShown());
    }
}
