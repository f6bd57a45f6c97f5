/*
 * Exercises the magic cube, charging pile and controller screens under Robolectric against a stub
 * server whose tables the tests fill directly. Devices come from SmartDeviceStart.device; their
 * states go into the "smart.states" table keyed by device id, and their logs or alarms into
 * "smart.records" keyed "device:" plus that id. SmartDeviceStart.open returns the Intent the home
 * tab starts, and each test checks its target class before building the activity from it. Server
 * actions are checked by waiting on the JSON objects put in the store, which the tests read again
 * after each click.
 */
package com.melteren.watermeter.family.device.activity.product;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.melteren.watermeter.R;
import com.melteren.watermeter.customView.InputDialog;
import com.melteren.watermeter.family.HomeSession;
import com.melteren.watermeter.family.device.activity.product.chargingPile.activity.ChargingPileListActivity;
import com.melteren.watermeter.family.device.activity.product.chargingPile.activity.ChargingPileMainActivity;
import com.melteren.watermeter.family.device.activity.product.controller.activity.AddControllerActivity;
import com.melteren.watermeter.family.device.activity.product.controller.activity.ControllerAlarmInfoActivity;
import com.melteren.watermeter.family.device.activity.product.controller.activity.ControllerDetailsActivity;
import com.melteren.watermeter.family.device.activity.product.controller.activity.ControllerMainActivity;
import com.melteren.watermeter.family.device.activity.product.magicCube.activity.MagicCubeMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.melteren.watermeter.family.HomeSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Magic cube (its tasks and its log), charging piles near by, the controller's lines (open, Auto, All on), one added, its details and alarms. */
@RunWith(RobolectricTestRunner.class)
public class HomeDevicesTest {

    /**
     * A fresh session per test, started in setUp and stopped in tearDown.
     */
    private HomeSession session;

    @Before
    public void setUp() throws Exception {
        session = HomeSession.start("13800000048");
    }

    @After
    public void tearDown() {
        session.stop();
    }

    /** The pager's page that holds the view. */
    private static View page(ViewPager pager, int viewId) {
        // Only the pages the pager has created as child views are searched, and the first child
        // holding the view is returned; this is needed because both pages hold a list with the
        // same recyclerView id.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).findViewById(viewId) != null) return pager.getChildAt(i);
        }
        // A missing page fails the test as an assertion instead of returning null.
        throw new AssertionError("no such page");
    }

    @Test
    public void magicCubeShowsItsTasksAndItsLog() throws Exception {
        JsonObject cube = SmartDeviceStart.device(session, 42, "Desk cube");
        // One task names the cube and one names no device, so the first page can be shown to list
        // only the cube's task.
        SmartDeviceStart.task(session, "Flip: lights off", cube);
        SmartDeviceStart.task(session, "Morning", null);
        JsonObject log = new JsonObject();
        log.addProperty("alarmTime", "2026-12-14 20:05:00");
        log.addProperty("alarmContent", "Rotated left");
        JsonArray logs = new JsonArray();
        logs.add(log);
        // The cube's log is stored under "device:" plus its id in the records table.
        session.server.store.<JsonArray>table("smart.records").put("device:" + cube.get("deviceId").getAsString(), logs);

        Intent intent = SmartDeviceStart.open(session, cube);
        assertEquals(MagicCubeMainActivity.class.getName(), intent.getComponent().getClassName());
        final MagicCubeMainActivity screen = Robolectric.buildActivity(MagicCubeMainActivity.class, intent).setup().get();
        final ViewPager pager = screen.findViewById(R.id.viewPager);
        // the first page: the tasks the cube's actions start, and no other
        final RecyclerView tasks = page(pager, R.id.swiperefreshlayout).findViewById(R.id.recyclerView);
        // positionOf gives the row holding that text in tv_action_name, or -1 when no row does, as
        // checked for the other task below.
        waitFor(() -> tasks.getAdapter().getItemCount() > 0 && HomeSession.positionOf(tasks, R.id.tv_action_name, "Flip: lights off") >= 0);
        assertEquals(-1, HomeSession.positionOf(tasks, R.id.tv_action_name, "Morning"));

        // the log button turns to the cube's log
        screen.findViewById(R.id.rbLog).performClick();
        // Clicking the log button moves the pager to page 1 at once, before the log has loaded.
        assertEquals(1, pager.getCurrentItem());
        HomeSession.idle();
        final RecyclerView rows = page(pager, R.id.swipeRefresh).findViewById(R.id.recyclerView);
        // At least two rows, because the log entry is read at position 1 with another row ahead of
        // it at 0.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() >= 2);
        // The stored time and content show as the hours and minutes, two spaces, then the content.
        assertEquals("20:05  Rotated left", ((TextView) HomeSession.itemView(rows, 1).findViewById(R.id.tvInfo)).getText().toString());
    }

    @Test
    public void magicCubeOpensWithoutADevice() {
        // Built without an Intent, so there is no device extra; the screen must still show the
        // string-resource title and two pages.
        MagicCubeMainActivity screen = Robolectric.buildActivity(MagicCubeMainActivity.class).setup().get();
        assertEquals(screen.getString(R.string.magicCubeControl), ((TextView) screen.findViewById(R.id.tvBaseTitle)).getText().toString());
        assertEquals(2, ((ViewPager) screen.findViewById(R.id.viewPager)).getAdapter().getCount());
    }

    @Test
    public void chargingPilesNearBy() throws Exception {
        JsonArray piles = new JsonArray();
        piles.add(new JsonObject());
        piles.add(new JsonObject());
        // Two empty pile objects under "pile:0" are enough to make two rows in the list.
        session.server.store.<JsonArray>table("smart.records").put("pile:0", piles);

        ChargingPileMainActivity map = Robolectric.buildActivity(ChargingPileMainActivity.class).setup().get();
        map.findViewById(R.id.imgList).performClick();
        // The list button starts the list screen; its Intent is read from the shadow and its class
        // checked before building.
        Intent intent = shadowOf(map).getNextStartedActivity();
        assertEquals(ChargingPileListActivity.class.getName(), intent.getComponent().getClassName());
        ChargingPileListActivity list = Robolectric.buildActivity(ChargingPileListActivity.class, intent).setup().get();
        final RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() >= 2);
    }

    @Test
    public void controllerOpensALine() throws Exception {
        JsonObject controller = SmartDeviceStart.device(session, 10, "Garden controller");
        // Both lines start closed with lineStatus 0; the test keeps these objects to see the
        // server's changes to them.
        JsonObject line = new JsonObject();
        line.addProperty("lineId", 1);
        line.addProperty("lineName", "Sprinkler");
        line.addProperty("lineStatus", 0);
        JsonObject drip = new JsonObject();
        drip.addProperty("lineId", 2);
        drip.addProperty("lineName", "Drip");
        drip.addProperty("lineStatus", 0);
        JsonArray lines = new JsonArray();
        lines.add(line);
        lines.add(drip);
        JsonObject state = new JsonObject();
        state.addProperty("onlineStatus", 1);
        state.addProperty("hardwareId", "CT-0042");
        state.addProperty("displayContent", "Ready");
        state.add("lineList", lines);
        state.add("portList", new JsonArray());
        state.addProperty("longitude", "113.87");
        state.addProperty("latitude", "22.57");
        // The state also carries online status 1, the hardware id and the display text the
        // screen's header shows.
        session.server.store.<JsonObject>table("smart.states").put(controller.get("deviceId").getAsString(), state);

        Intent intent = SmartDeviceStart.open(session, controller);
        assertEquals(ControllerMainActivity.class.getName(), intent.getComponent().getClassName());
        final ControllerMainActivity screen = Robolectric.buildActivity(ControllerMainActivity.class, intent).setup().get();
        final TextView hardwareId = screen.findViewById(R.id.tv_id);
        // The hardware id shows only once the state has loaded, so this waits for it before
        // checking the status and title.
        waitFor(() -> "CT-0042".contentEquals(hardwareId.getText()));
        assertEquals(screen.getString(R.string.online), ((TextView) screen.findViewById(R.id.tv_state)).getText().toString());
        assertEquals("Garden controller", ((TextView) screen.findViewById(R.id.tvBaseTitle)).getText().toString());

        RecyclerView ports = screen.findViewById(R.id.rv);
        // Lays the list out so its item views exist for itemView to return.
        HomeSession.layout(ports);
        // the lines stand in the list's header
        final RecyclerView head = (RecyclerView) ((ViewGroup) HomeSession.itemView(ports, 0)).getChildAt(0);
        final TextView lineState = (TextView) HomeSession.itemView(head, 0).findViewById(R.id.tvLineState);
        assertEquals(screen.getString(R.string.already_closed), lineState.getText().toString());

        // the line's open button switches it on the controller; a refresh shows it open
        HomeSession.itemView(head, 0).findViewById(R.id.tvOpen).performClick();
        // The open click is first checked on the stored line; the screen is expected to show it
        // only after the refresh below.
        waitFor(() -> line.get("lineStatus").getAsInt() == 1);
        HomeSession.idle();
        screen.findViewById(R.id.iv_refresh).performClick();
        waitFor(() -> screen.getString(R.string.already_opened).contentEquals(
                ((TextView) HomeSession.itemView(head, 0).findViewById(R.id.tvLineState)).getText()));

        // a set time of 12 goes out with Auto as 120; All on opens every line
        View row = HomeSession.itemView(head, 0);
        row.findViewById(R.id.tvSet).performClick();
        InputDialog time = (InputDialog) ShadowDialog.getLatestDialog();
        time.inputEdit.setText("12");
        time.findViewById(R.id.btn_sure).performClick();
        HomeSession.idle();
        row.findViewById(R.id.tvAuto).performClick();
        // autoTime is compared through getAsString, which reads a stored number 120 or a string
        // "120" alike.
        waitFor(() -> line.has("autoTime") && "120".equals(line.get("autoTime").getAsString()));
        HomeSession.idle();
        screen.findViewById(R.id.img_open).performClick();
        // Both lines must end open, the drip line included, which no earlier click touched.
        waitFor(() -> drip.get("lineStatus").getAsInt() == 1 && line.get("lineStatus").getAsInt() == 1);

        // a controller added on the screen shows the id the user gave it
        HomeSession.idle();
        screen.findViewById(R.id.imgAddDevice).performClick();
        // The add button starts AddControllerActivity; it is built from the Intent the main screen
        // started.
        AddControllerActivity add = Robolectric.buildActivity(AddControllerActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        ((TextView) add.findViewById(R.id.edt_name)).setText("Orchard controller");
        ((TextView) add.findViewById(R.id.edt_id)).setText("CT-0077");
        ((TextView) add.findViewById(R.id.edt_pass)).setText("246810");
        add.findViewById(R.id.btnsave).performClick();
        // The main screen switches to the added controller: its hardware id and then its title
        // show the values typed in.
        waitFor(() -> "CT-0077".contentEquals(hardwareId.getText()));
        assertEquals("Orchard controller", ((TextView) screen.findViewById(R.id.tvBaseTitle)).getText().toString());
    }

    @Test
    public void controllerRefusesATimeTooLongForANumber() throws Exception {
        JsonObject controller = SmartDeviceStart.device(session, 10, "Lawn controller");
        JsonObject line = new JsonObject();
        line.addProperty("lineId", 1);
        line.addProperty("lineName", "Sprinkler");
        JsonArray lines = new JsonArray();
        lines.add(line);
        JsonObject state = new JsonObject();
        state.addProperty("hardwareId", "CT-0044");
        state.add("lineList", lines);
        state.add("portList", new JsonArray());
        // This state has no online status and no line status; only the hardware id is waited for.
        session.server.store.<JsonObject>table("smart.states").put(controller.get("deviceId").getAsString(), state);

        ControllerMainActivity screen = Robolectric.buildActivity(ControllerMainActivity.class, SmartDeviceStart.open(session, controller)).setup().get();
        final TextView hardwareId = screen.findViewById(R.id.tv_id);
        waitFor(() -> "CT-0044".contentEquals(hardwareId.getText()));
        RecyclerView ports = screen.findViewById(R.id.rv);
        HomeSession.layout(ports);
        RecyclerView head = (RecyclerView) ((ViewGroup) HomeSession.itemView(ports, 0)).getChildAt(0);
        HomeSession.itemView(head, 0).findViewById(R.id.tvSet).performClick();
        InputDialog time = (InputDialog) ShadowDialog.getLatestDialog();
        // 99999999999 is larger than Integer.MAX_VALUE, 2147483647, and the screen must answer
        // with the time_input_error toast.
        time.inputEdit.setText("99999999999");
        time.findViewById(R.id.btn_sure).performClick();
        assertEquals(screen.getString(R.string.time_input_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void controllerDetailsListItsPortsAndOpenItsAlarms() throws Exception {
        JsonObject controller = SmartDeviceStart.device(session, 10, "Pump controller");
        JsonObject port = new JsonObject();
        port.addProperty("portName", "Inlet");
        JsonArray ports = new JsonArray();
        ports.add(port);
        JsonObject state = new JsonObject();
        state.addProperty("hardwareId", "CT-0043");
        state.add("lineList", new JsonArray());
        state.add("portList", ports);
        String id = controller.get("deviceId").getAsString();
        session.server.store.<JsonObject>table("smart.states").put(id, state);
        JsonObject alarm = new JsonObject();
        alarm.addProperty("alarmTime", "2026-12-14 21:10:00");
        alarm.addProperty("alarmContent", "Dry run");
        JsonArray alarms = new JsonArray();
        alarms.add(alarm);
        session.server.store.<JsonArray>table("smart.records").put("device:" + id, alarms);

        ControllerMainActivity main = Robolectric.buildActivity(ControllerMainActivity.class, SmartDeviceStart.open(session, controller)).setup().get();
        HomeSession.idle();
        main.findViewById(R.id.ivRight).performClick();
        // The details screen is built from the Intent the right-hand button started.
        ControllerDetailsActivity details = Robolectric.buildActivity(ControllerDetailsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        final TextView number = details.findViewById(R.id.tv_deviceNum);
        waitFor(() -> number != null && "CT-0043".contentEquals(number.getText()));
        // the ports stand in the list's footer
        RecyclerView rows = details.findViewById(R.id.rvDeviceDetail);
        HomeSession.layout(rows);
        // The last item of the details list is a footer whose first child is a RecyclerView of
        // ports; it must hold the one stored port.
        RecyclerView footer = (RecyclerView) ((ViewGroup) HomeSession.itemView(rows, rows.getAdapter().getItemCount() - 1)).getChildAt(0);
        assertEquals(1, footer.getAdapter().getItemCount());

        HomeSession.idle();
        details.findViewById(R.id.tvAlarmInfo).performClick();
        // The alarm list is built from the Intent the alarm info click started on the details
        // screen.
        ControllerAlarmInfoActivity alarmList = Robolectric.buildActivity(ControllerAlarmInfoActivity.class, shadowOf(details).getNextStartedActivity()).setup().get();
        final RecyclerView alarmRows = alarmList.findViewById(R.id.rvDeviceAlarm);
        // The alarm row shows the hours and minutes, two spaces and the content, the same form as
        // the cube's log.
        waitFor(() -> alarmRows.getAdapter() != null && HomeSession.positionOf(alarmRows, R.id.tvInfo, "21:10  Dry run") >= 0);
    }
}
