/*
 * Drives the smart socket screens under Robolectric against a HomeSession that is opened before
 * each test and stopped after it. Devices and their timers, tasks and power records are seeded
 * into the session server's store tables. A test opens the socket from its home-tab row, taps
 * through to the timing, countdown, chart or task screens with follow, and waits with waitFor
 * until the screen or the store shows the change. The picker and popup helpers find their views in
 * the window's decor view or in the latest popup window, and HomeSession.idle runs between taps so
 * the queued work of one tap is done before the next.
 */
package com.melteren.watermeter.family.device.activity.product.smartSocket;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bigkoo.pickerview.lib.WheelView;
import com.github.mikephil.charting.charts.LineChart;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.melteren.watermeter.R;
import com.melteren.watermeter.customView.CountdownView;
import com.melteren.watermeter.family.device.activity.product.bean.TimerList;
import com.melteren.watermeter.family.HomeSession;
import com.melteren.watermeter.family.device.activity.product.CommonDeviceIntelligenceListActivity;
import com.melteren.watermeter.family.device.activity.product.SmartDeviceStart;
import com.melteren.watermeter.jpush.MyReceiver;

import cn.jpush.android.api.JPushInterface;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import static com.melteren.watermeter.family.HomeSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Smart socket: opened from the home tab; switched, timed, counted down, its power chart and its tasks. */
@RunWith(RobolectricTestRunner.class)
public class SmartSocketTest {

    /**
     * setUp replaces the session before every test and tearDown stops it, so tests share no server
     * state.
     */
    private HomeSession session;

    @Before
    public void setUp() throws Exception {
        session = HomeSession.start("13800000041");
    }

    @After
    public void tearDown() {
        session.stop();
    }

    private JsonObject state(JsonObject device) {
        // Returns the device's record in the smart.states table, keyed by the device id as a
        // string.
        return session.server.store.<JsonObject>table("smart.states").get(device.get("deviceId").getAsString());
    }

    /** The socket's screen, opened from its row in the home tab. */
    private SmartSocketMainActivity openSocket(JsonObject device) throws Exception {
        // SmartDeviceStart.open returns the intent the device's home-tab row starts, and the
        // socket screen is built from it.
        Intent intent = SmartDeviceStart.open(session, device);
        assertEquals(SmartSocketMainActivity.class.getName(), intent.getComponent().getClassName());
        final SmartSocketMainActivity socket = Robolectric.buildActivity(SmartSocketMainActivity.class, intent).setup().get();
        final TextView state = socket.findViewById(R.id.tvSocketState);
        // The state text stays empty until the socket's status loads, so waiting for any text
        // means the screen has its data.
        waitFor(() -> state.getText().length() > 0);
        // the title bar shows the socket's name
        assertEquals(device.get("deviceName").getAsString(), ((TextView) socket.findViewById(R.id.tvBaseTitle)).getText().toString());
        return socket;
    }

    /** The screen the view's tap starts, built. */
    private static <T extends Activity> T follow(Activity from, int viewId, Class<T> type) {
        from.findViewById(viewId).performClick();
        // The started intent is taken off the shadow's queue, so each follow checks the one screen
        // its own tap started.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /**
     * Matching views are added in pre-order, a view before its children and children in index
     * order, so a picker's wheels are listed in their layout order.
     */
    private static void collect(View view, Class<?> type, List<View> into) {
        if (type.isInstance(view)) into.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), type, into);
        }
    }

    @Test
    public void socketSwitchedOnThenOff() throws Exception {
        JsonObject device = SmartDeviceStart.device(session, 30, "Desk plug");
        final SmartSocketMainActivity socket = openSocket(device);
        final TextView state = socket.findViewById(R.id.tvSocketState);
        // A new socket must first show the closed state.
        waitFor(() -> socket.getString(R.string.socket_power_closed).contentEquals(state.getText()));

        // another plug of the same type is switched on: the push leaves this plug's screen as it was
        JsonObject other = SmartDeviceStart.device(session, 30, "Lamp plug");
        // The push names the other plug's id. The socket screen still shows the closed text
        // afterwards, so a status push for another device does not change this one.
        new MyReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
                .putExtra(JPushInterface.EXTRA_MESSAGE, "smartDeviceStatusUpdate")
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"deviceId\":" + other.get("deviceId").getAsInt()
                        + ",\"deviceType\":30,\"currentStatus\":\"插座电源打开\",\"alarmFlag\":0}"));
        // idle runs the posted work, so any effect of the push would be visible before the check.
        HomeSession.idle();
        assertEquals(socket.getString(R.string.socket_power_closed), state.getText().toString());

        socket.findViewById(R.id.imgSwitch).performClick();
        waitFor(() -> socket.getString(R.string.socket_power_opend).contentEquals(state.getText()));
        // Switching on sets status 1 in the server's state record, and switching off below sets 0.
        assertEquals(1, state(device).get("status").getAsInt());

        // The queued work of the first tap runs before the second tap.
        HomeSession.idle();
        socket.findViewById(R.id.imgSocket).performClick();
        waitFor(() -> socket.getString(R.string.socket_power_closed).contentEquals(state.getText()));
        assertEquals(0, state(device).get("status").getAsInt());
    }

    @Test
    public void timersListedSwitchedEditedAndDeleted() throws Exception {
        JsonObject device = SmartDeviceStart.device(session, 30, "Heater plug");
        JsonObject timer = new JsonObject();
        timer.addProperty("timerId", 901);
        timer.addProperty("startTime", "07:30");
        timer.addProperty("endTime", "08:00");
        timer.addProperty("repeat", "135");
        timer.addProperty("status", 1);
        JsonArray timers = new JsonArray();
        timers.add(timer);
        // The timer is seeded under the device id as the device's only timer.
        session.server.store.<JsonArray>table("smart.timers").put(device.get("deviceId").getAsString(), timers);

        SmartSocketMainActivity socket = openSocket(device);
        final SmartSocketTimingActivity timing = follow(socket, R.id.imgTiming, SmartSocketTimingActivity.class);
        final RecyclerView list = timing.findViewById(R.id.rvTiming);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);

        // the row's switch turns the timer off on the server; the list reloads from it
        HomeSession.itemView(list, 0).findViewById(R.id.swBtn).performClick();
        // plugTimers, read by reflection, is the list the screen reloaded, and status 0 on its
        // first timer shows that the reload saw the change.
        waitFor(() -> ReflectionHelpers.<List<TimerList.PlugTimer>>getField(timing, "plugTimers").get(0).getStatus() == 0);
        // The assertion reads the seeded JsonObject itself, so it passes only when the server
        // changes that same object.
        assertEquals(0, timer.get("status").getAsInt());

        // the row opens the timer for editing; a new end time from the picker is saved
        HomeSession.idle();
        HomeSession.itemView(list, 0).findViewById(R.id.item).performClick();
        Intent edit = shadowOf(timing).getNextStartedActivity();
        // operateType 2 marks the editor as editing an existing timer.
        assertEquals(2, edit.getIntExtra("operateType", 0));
        final SmartSocketAddTimingActivity editor = Robolectric.buildActivity(SmartSocketAddTimingActivity.class, edit).setup().get();
        editor.findViewById(R.id.llEnd).performClick();
        List<View> wheels = new ArrayList<>();
        // The time picker's WheelViews come last in the decor view: the third-last is set to the
        // hour and the second-last to the minute.
        collect(editor.getWindow().getDecorView(), WheelView.class, wheels);
        ((WheelView) wheels.get(wheels.size() - 3)).setCurrentItem(9);   // hour
        ((WheelView) wheels.get(wheels.size() - 2)).setCurrentItem(15);  // minute
        // The picker's confirm view is found by its submit tag.
        editor.getWindow().getDecorView().findViewWithTag("submit").performClick();
        // Hour 9 and minute 15 show as 09:15, zero-padded.
        assertEquals("09:15", ((TextView) editor.findViewById(R.id.tvEndTime)).getText().toString());
        HomeSession.idle();
        editor.findViewById(R.id.tvRight).performClick();
        waitFor(editor::isFinishing);
        assertEquals("09:15", timer.get("endTime").getAsString());
        assertEquals("07:30", timer.get("startTime").getAsString());
        assertEquals("135", timer.get("repeat").getAsString());
        // Only the end time changed, and the start, the repeat and the status switched off above
        // are kept.
        assertEquals(0, timer.get("status").getAsInt());

        // the list reloads with the change; the delete button of the row removes it from the server and the list
        waitFor(() -> "09:15".equals(ReflectionHelpers.<List<TimerList.PlugTimer>>getField(timing, "plugTimers").get(0).getEndTime()));
        HomeSession.itemView(list, 0).findViewById(R.id.tv_itemDelete).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        // The delete removes the timer from the server's array, so the seeded timers array ends up
        // empty.
        assertEquals(0, timers.size());
    }

    @Test
    public void editorWithoutATimerAddsOne() throws Exception {
        JsonObject device = SmartDeviceStart.device(session, 30, "Hall plug");
        SmartDeviceStart.open(session, device);
        // The editor gets operateType 2 but no timer extra, and saving still adds a new timer.
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), SmartSocketAddTimingActivity.class).putExtra("operateType", 2);
        SmartSocketAddTimingActivity editor = Robolectric.buildActivity(SmartSocketAddTimingActivity.class, edit).setup().get();
        pickTime(editor, R.id.llStart, 6, 0);
        pickTime(editor, R.id.llEnd, 6, 45);
        HomeSession.idle();
        editor.findViewById(R.id.llRepeat).performClick();
        // Row 2 of the repeat popup picks a preset.
        tapPopupRow(editor, 2);
        HomeSession.idle();
        editor.findViewById(R.id.tvRight).performClick();
        waitFor(editor::isFinishing);
        // The new timer is the first in the device's timers array, with the 06:45 end time picked
        // above.
        assertEquals("06:45", session.server.store.<JsonArray>table("smart.timers").get(device.get("deviceId").getAsString())
                .get(0).getAsJsonObject().get("endTime").getAsString());
    }

    @Test
    public void theMoreMenuListsTheSocketsTasks() throws Exception {
        JsonObject device = SmartDeviceStart.device(session, 30, "Fan plug");
        // One task is linked to this plug and the other to no device.
        SmartDeviceStart.task(session, "Fan at noon", device);
        SmartDeviceStart.task(session, "Morning", null);
        SmartSocketMainActivity socket = openSocket(device);
        HomeSession.idle();
        socket.findViewById(R.id.imgRight).performClick();
        // Row 2 of the more menu's popup opens the task list for this socket.
        tapPopupRow(socket, 2);
        CommonDeviceIntelligenceListActivity screen = Robolectric.buildActivity(CommonDeviceIntelligenceListActivity.class,
                shadowOf(socket).getNextStartedActivity()).setup().get();
        final RecyclerView tasks = screen.findViewById(R.id.recyclerView);
        waitFor(() -> tasks.getAdapter() != null && HomeSession.positionOf(tasks, R.id.tv_action_name, "Fan at noon") >= 0);
        // The task without a device is not listed, so positionOf returns -1.
        assertEquals(-1, HomeSession.positionOf(tasks, R.id.tv_action_name, "Morning"));
    }

    /** The row of the list in the popup the screen showed last, tapped. */
    private static void tapPopupRow(Activity screen, int position) {
        // The list is looked up in the latest popup window, so this must run right after the tap
        // that opened the popup.
        RecyclerView rows = shadowOf(screen.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recyclerView);
        HomeSession.itemView(rows, position).performClick();
    }

    /** Sets the picker the view's tap opened to the time and submits it. */
    private static void pickTime(Activity screen, int viewId, int hour, int minute) {
        HomeSession.idle();
        screen.findViewById(viewId).performClick();
        List<View> wheels = new ArrayList<>();
        // The wheels are searched after the tap, once the picker has been added to the window.
        collect(screen.getWindow().getDecorView(), WheelView.class, wheels);
        ((WheelView) wheels.get(wheels.size() - 3)).setCurrentItem(hour);
        ((WheelView) wheels.get(wheels.size() - 2)).setCurrentItem(minute);
        screen.getWindow().getDecorView().findViewWithTag("submit").performClick();
    }

    @Test
    public void newTimerAddedWithARepeatPreset() throws Exception {
        JsonObject device = SmartDeviceStart.device(session, 30, "Lamp plug");
        SmartSocketMainActivity socket = openSocket(device);
        final SmartSocketTimingActivity timing = follow(socket, R.id.imgTiming, SmartSocketTimingActivity.class);
        // Waits until the timing screen has loaded its list before the editor is opened from it.
        waitFor(() -> ReflectionHelpers.getField(timing, "plugTimers") != null);
        SmartSocketAddTimingActivity add = follow(timing, R.id.imgAdd, SmartSocketAddTimingActivity.class);
        pickTime(add, R.id.llStart, 7, 30);
        pickTime(add, R.id.llEnd, 8, 0);
        TextView repeat = add.findViewById(R.id.tvRepeat);

        // "custom" opens the multi-select of the days: Monday and Wednesday
        HomeSession.idle();
        add.findViewById(R.id.llRepeat).performClick();
        // Row 4, custom, opens the multi-select of the days, rows 1 and 3 pick Monday and
        // Wednesday, and tvConfirm closes it.
        tapPopupRow(add, 4);
        tapPopupRow(add, 1);
        tapPopupRow(add, 3);
        shadowOf(add.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tvConfirm).performClick();
        // Each chosen day is followed by a space, which leaves a trailing one.
        assertEquals("Mon Wed ", repeat.getText().toString());
        // then the "weekdays" preset replaces them
        HomeSession.idle();
        add.findViewById(R.id.llRepeat).performClick();
        tapPopupRow(add, 2);
        // The label shown for the preset is entry 2 of the repeat string array.
        String weekdays = add.getResources().getStringArray(R.array.repeat)[2];
        assertEquals(weekdays, repeat.getText().toString());

        HomeSession.idle();
        add.findViewById(R.id.tvRight).performClick();
        waitFor(add::isFinishing);
        JsonArray timers = session.server.store.<JsonArray>table("smart.timers").get(device.get("deviceId").getAsString());
        assertEquals(1, timers.size());
        JsonObject timer = timers.get(0).getAsJsonObject();
        // The preset is saved as the repeat string 0123450, together with the picked start and end
        // times.
        assertEquals("0123450", timer.get("repeat").getAsString());
        assertEquals("07:30", timer.get("startTime").getAsString());
        assertEquals("08:00", timer.get("endTime").getAsString());

        // the list reloads and shows the timer with its preset's word
        final RecyclerView list = timing.findViewById(R.id.rvTiming);
        // The timing screen reloads after the editor closes and shows the one timer.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        View row = HomeSession.itemView(list, 0);
        // The row joins the start and end times with a dash and shows the preset's label.
        assertEquals("07:30-08:00", ((TextView) row.findViewById(R.id.tvTime)).getText().toString());
        assertEquals(weekdays, ((TextView) row.findViewById(R.id.tvWord)).getText().toString());
    }

    @Test
    public void countdownSetOnTheServerAndShownAgain() throws Exception {
        JsonObject device = SmartDeviceStart.device(session, 30, "Kettle plug");
        SmartSocketMainActivity socket = openSocket(device);
        SmartSocketCountdownActivity countdown = follow(socket, R.id.imgCountdown, SmartSocketCountdownActivity.class);
        HomeSession.idle();
        // nothing is sent before a time is chosen
        countdown.findViewById(R.id.btnStart).performClick();
        HomeSession.idle();
        assertNull(state(device).get("countdownEnd"));

        // The three-minute button followed by start sets countdownEnd on the server.
        countdown.findViewById(R.id.tvThreeMin).performClick();
        HomeSession.idle();
        countdown.findViewById(R.id.btnStart).performClick();
        waitFor(() -> state(device).has("countdownEnd"));
        // countdownEnd is compared with System.currentTimeMillis. Three minutes is 180000 ms, and
        // the lower bound of 170000 leaves 10 s for the request to reach the server.
        long left = state(device).get("countdownEnd").getAsLong() - System.currentTimeMillis();
        assertTrue(left > 170000 && left <= 180000);

        // opened again, the screen counts down from the minutes the server has left
        final SmartSocketCountdownActivity again = follow(socket, R.id.imgCountdown, SmartSocketCountdownActivity.class);
        final CountdownView view = again.findViewById(R.id.countdownView);
        // a countdown of one minute a tick, from the three minutes left
        waitFor(() -> ReflectionHelpers.getField(view, "animator") != null);
        assertEquals(3 * 60 * 1000L, ReflectionHelpers.<android.animation.ValueAnimator>getField(view, "animator").getDuration());
    }

    /**
     * Builds one power record with its time and its kWh, both as strings.
     */
    private static JsonObject power(String time, String kwh) {
        JsonObject p = new JsonObject();
        p.addProperty("createTime", time);
        p.addProperty("powerConsumed", kwh);
        return p;
    }

    @Test
    public void powerChartByDayAndByMonth() throws Exception {
        JsonObject device = SmartDeviceStart.device(session, 30, "Fridge plug");
        String id = device.get("deviceId").getAsString();
        JsonArray day = new JsonArray();
        day.add(power("2026-12-15 08:00:00", "0.2"));
        day.add(power("2026-12-15 09:00:00", "0.5"));
        day.add(power("2026-12-15 10:00:00", "0.3"));
        JsonArray month = new JsonArray();
        month.add(power("2026-11-30 00:00:00", "4.1"));
        month.add(power("2026-12-01 00:00:00", "6.5"));
        // The day's records are stored under power:0:<id> and the month's under power:2:<id>, the
        // keys the chart screen requests.
        session.server.store.<JsonArray>table("smart.records").put("power:0:" + id, day);
        session.server.store.<JsonArray>table("smart.records").put("power:2:" + id, month);

        SmartSocketMainActivity socket = openSocket(device);
        SmartSocketElectricityActivity chartScreen = follow(socket, R.id.tvDayUse, SmartSocketElectricityActivity.class);
        final LineChart chart = chartScreen.findViewById(R.id.lineChart);
        waitFor(() -> chart.getData() != null);
        // The three day records give three chart entries, the highest of them 0.5.
        assertEquals(3, chart.getData().getEntryCount());
        assertEquals(0.5f, chart.getData().getYMax(), 0.001f);

        // the month button loads the month's figures into the same chart
        chartScreen.findViewById(R.id.rbMonth).performClick();
        // The two month records replace the day's three entries, with 6.5 the highest.
        waitFor(() -> chart.getData().getEntryCount() == 2);
        assertEquals(6.5f, chart.getData().getYMax(), 0.001f);
    }
}
