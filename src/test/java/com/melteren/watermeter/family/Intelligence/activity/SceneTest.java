package com.melteren.watermeter.family.Intelligence.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bigkoo.pickerview.lib.WheelView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.family.Intelligence.bean.Condition;
import com.melteren.watermeter.family.Intelligence.draghelper.SimpleItemTouchHelperCallback;
import com.melteren.watermeter.family.Intelligence.fragment.RecommendFragment;
import com.melteren.watermeter.family.Intelligence.util.SmartTaskManager;
import com.melteren.watermeter.family.HomeSession;
import com.melteren.watermeter.stubserver.DeviceArea;
import com.melteren.watermeter.stubserver.LockArea;
import com.melteren.watermeter.stubserver.SceneArea;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import static com.melteren.watermeter.family.HomeSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Scenes: a manual task built from the scene screens (condition selection, action device, its
 * parameter, twice), its actions reordered by drag, saved under a name, then run and deleted
 * from the task list; an automatic task (a door sensor's trigger) switched off and on in the task
 * list, then opened from it, its time in force set, and saved again; a task on the outside weather
 * of a city that notifies the phone after a delay picked on the delay wheels; a task that runs another task and switches a third off, run
 * from the task list; a recommended task saved as a task of the home; a lock's trigger listing the
 * lock users with a key of the parameter's type; a temperature trigger taking the parameter of the
 * row tapped last.
 */
@RunWith(RobolectricTestRunner.class)
public class SceneTest {

    private static final String OPERATE = "/uis/smartTask/operateSmartTask";

    /**
     * A fresh session for every test: setUp starts it and tearDown stops it, so tables and users
     * never carry over between tests.
     */
    private HomeSession session;

    @Before
    public void setUp() throws Exception {
        // HomeSession.start also logs in, so MyApp's UserInfo holds the user id, token and home id
        // before any scene screen is built.
        session = HomeSession.start("13800000021");
        // Every home starts with this plug, in no room (the null room). addPlugAction waits for a
        // two-row device list and taps row 1 as the plug.
        JsonObject plug = new JsonObject();
        plug.addProperty("deviceType", 30);
        plug.addProperty("deviceName", "Plug");
        plug.addProperty("hardwareId", "PLUG-1");
        DeviceArea.newDevice(session.server.store, session.user.homeId, null, plug);
    }

    @After
    public void tearDown() {
        session.stop();
    }

    @Test
    public void buildReorderSaveRunAndDeleteManualTask() throws Exception {
        // setup() takes the activity through create, start and resume, so its list request is
        // already under way.
        IntelligenceMainActivity main = Robolectric.buildActivity(IntelligenceMainActivity.class).setup().get();
        // the add button shows on the title bar, and a tap on it starts a new task
        assertTrue(main.findViewById(R.id.imgRight).isShown());
        main.findViewById(R.id.imgRight).performClick();
        // The started intent is taken from the shadow and the next screen is built from it;
        // nothing is launched for real.
        Intent conditions = shadowOf(main).getNextStartedActivity();
        Activity selection = Robolectric.buildActivity(ConditionSelectionActivity.class, conditions).setup().get();
        final RecyclerView conditionList = (RecyclerView) selection.findViewById(R.id.recyclerView);
        // The adapter is set only once the server's answer has come back on the main looper, which
        // waitFor keeps running.
        waitFor(() -> conditionList.getAdapter() != null);
        // Measured and laid out so the header rows above the list are attached and can take taps.
        HomeSession.layout(conditionList);
        // the header rows above the list
        selection.findViewById(R.id.llManual).performClick();
        // Choosing the manual condition starts the action selection screen; its intent feeds the
        // first addPlugAction.
        Intent executes = shadowOf(selection).getNextStartedActivity();

        // First action: the plug with parameter row 0. The task screen intent it returns is not
        // used; the next pass yields the one that is.
        addPlugAction(executes, 0);
        // A second action selection screen, built without an intent. Both actions end up in the
        // saved task, so the task being built outlives the screens.
        Activity again = Robolectric.buildActivity(ExecuteSelectionActivity.class).setup().get();
        // Peeked rather than taken, this intent stays queued on that screen while the second pass
        // adds the plug with parameter row 1.
        Intent create = addPlugAction(shadowOf(again).peekNextStartedActivity(), 1);

        final CreateTaskActivity task = Robolectric.buildActivity(CreateTaskActivity.class, create).setup().get();
        RecyclerView rows = (RecyclerView) task.findViewById(R.id.recyclerView);
        // Laid out so view holders exist for positions 4 and 5, the two action rows.
        HomeSession.layout(rows);
        // rows: condition title, manual row, add condition, action title, action 0, action 1, add action
        RecyclerView.ViewHolder first = rows.findViewHolderForAdapterPosition(4);
        RecyclerView.ViewHolder second = rows.findViewHolderForAdapterPosition(5);
        // Moves action 0 onto action 1. The task was built with parameter rows 0 then 1, so after
        // the swap the saved order is 1, 0, as the paramNo asserts below check.
        new SimpleItemTouchHelperCallback(task).onMove(rows, first, second);

        saveAs(task, "Leave home");
        final Map<String, Object> tasks = session.server.store.table(SceneArea.TASKS);
        waitFor(() -> tasks.size() == 1);
        JsonObject saved = (JsonObject) tasks.values().iterator().next();
        assertEquals("Leave home", saved.get("taskName").getAsString());
        // Execute mode 0 is a manual task, as storedTask also uses it.
        assertEquals(0, saved.get("executeMode").getAsInt());
        JsonArray actions = saved.getAsJsonArray("executeList");
        assertEquals(2, actions.size());
        assertEquals(1, paramNo(actions, 0));
        assertEquals(0, paramNo(actions, 1));

        // A fresh main screen reloads the task list from the server and so shows the saved task.
        IntelligenceMainActivity list = Robolectric.buildActivity(IntelligenceMainActivity.class).setup().get();
        final RecyclerView myTasks = (RecyclerView) list.findViewById(R.id.recyclerView);
        waitFor(() -> myTasks.getAdapter() != null && myTasks.getAdapter().getItemCount() >= 2);
        // positionOf gives -1 when no laid-out row shows the name; itemView would then have no
        // holder to return.
        int row = HomeSession.positionOf(myTasks, R.id.tv_action_name, "Leave home");
        HomeSession.itemView(myTasks, row).findViewById(R.id.btn_excute).performClick();
        final Map<String, Object> logs = session.server.store.table(SceneArea.LOGS);
        waitFor(() -> logs.size() == 1);

        // A long press opens a popup whose delete entry removes the task on the server; the test
        // waits until the table is empty.
        HomeSession.itemView(myTasks, row).findViewById(R.id.ll_rootview).performLongClick();
        shadowOf(list.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tvDelete).performClick();
        waitFor(tasks::isEmpty);
    }

    @Test
    public void automaticTaskSwitchedOffAndOnThenEdited() throws Exception {
        // A door sensor (type 22) joins the plug, so the trigger list has the two rows
        // deviceParamsOfTheSecondTrigger expects.
        JsonObject magnet = new JsonObject();
        magnet.addProperty("deviceType", 22);
        magnet.addProperty("deviceName", "Door");
        DeviceArea.newDevice(session.server.store, session.user.homeId, null, magnet);

        Activity params = deviceParamsOfTheSecondTrigger(2);
        final RecyclerView paramList = (RecyclerView) params.findViewById(R.id.recyclerView);
        // Parameter row 0 becomes the trigger, and the screen moves straight on to action
        // selection.
        HomeSession.itemView(paramList, 0).performClick();
        Intent create = addPlugAction(shadowOf(params).getNextStartedActivity(), 0);
        saveAs(Robolectric.buildActivity(CreateTaskActivity.class, create).setup().get(), "Door opens");
        final Map<String, Object> tasks = session.server.store.table(SceneArea.TASKS);
        waitFor(() -> tasks.size() == 1);
        // This is the stored object itself, so each waitFor pass below reads its status afresh.
        final JsonObject saved = (JsonObject) tasks.values().iterator().next();
        // A new automatic task is stored switched on (status 1), with the single door condition.
        assertEquals(1, saved.get("status").getAsInt());
        assertEquals(1, saved.getAsJsonArray("conditionList").size());

        IntelligenceMainActivity list = Robolectric.buildActivity(IntelligenceMainActivity.class).setup().get();
        final RecyclerView myTasks = (RecyclerView) list.findViewById(R.id.recyclerView);
        waitFor(() -> myTasks.getAdapter() != null && myTasks.getAdapter().getItemCount() >= 2);
        int row = HomeSession.positionOf(myTasks, R.id.tv_action_name, "Door opens");
        // Each checkbox tap sends the switch to the server. The test waits for status 0, then taps
        // again and waits for 1.
        HomeSession.itemView(myTasks, row).findViewById(R.id.checkbox).performClick();
        waitFor(() -> saved.get("status").getAsInt() == 0);
        HomeSession.itemView(myTasks, row).findViewById(R.id.checkbox).performClick();
        waitFor(() -> saved.get("status").getAsInt() == 1);

        // A tap on the row body, not the checkbox, opens the task in the editor.
        HomeSession.itemView(myTasks, row).findViewById(R.id.ll_rootview).performClick();
        Intent edit = shadowOf(list).getNextStartedActivity();
        final CreateTaskActivity editor = Robolectric.buildActivity(CreateTaskActivity.class, edit).setup().get();
        final RecyclerView rows = (RecyclerView) editor.findViewById(R.id.recyclerView);
        // condition title, the door condition, add condition, action title, the plug action, add action
        waitFor(() -> rows.getAdapter().getItemCount() == 6);
        // Runs the queued work so the click guard lets the next tap through.
        HomeSession.idle();
        editor.findViewById(R.id.ll_time_section).performClick();
        Intent interval = shadowOf(editor).getNextStartedActivity();
        // The interval screen is confirmed with whatever it shows by default.
        SelectTimeIntervalActivity intervalActivity = Robolectric.buildActivity(SelectTimeIntervalActivity.class, interval).setup().get();
        intervalActivity.findViewById(R.id.tvRight).performClick();
        // Screens built apart are not linked by Robolectric, so the editor is handed the interval
        // screen's result by hand.
        shadowOf(editor).receiveResult(interval, shadowOf(intervalActivity).getResultCode(), shadowOf(intervalActivity).getResultIntent());
        saveAs(editor, "Door opened");
        // The second save updates the same task, so the test waits for the name change rather than
        // a new row.
        waitFor(() -> "Door opened".equals(((JsonObject) tasks.values().iterator().next()).get("taskName").getAsString()));
        assertEquals(1, tasks.size());
        JsonObject edited = (JsonObject) tasks.values().iterator().next();
        // Confirming the defaults saved every weekday, 1 to 7, from midnight.
        assertEquals("1234567", edited.get("repeatTimes").getAsString());
        assertEquals("00:00", edited.get("startTime").getAsString());
    }

    @Test
    public void aLockTriggerListsTheUsersWithAKeyOfTheParametersType() throws Exception {
        JsonObject lock = new JsonObject();
        lock.addProperty("deviceType", 41);
        lock.addProperty("deviceName", "Front lock");
        long lockId = DeviceArea.newDevice(session.server.store, session.user.homeId, null, lock).get("deviceId").getAsLong();
        // Each entry holds user id, name and key type. Key type 2 belongs to the fingerprint user
        // and 3 to the password user.
        String[][] users = {{"11", "Fingerprint user", "2"}, {"12", "Password user", "3"}};
        for (String[] user : users) {
            JsonObject row = new JsonObject();
            row.addProperty("userId", user[0]);
            row.addProperty("userName", user[1]);
            row.addProperty("keyType", Integer.parseInt(user[2]));
            // computeIfAbsent creates the lock's user array on the first user, and the second user
            // is appended to the same array.
            session.server.store.<JsonArray>table(LockArea.USERS).computeIfAbsent(String.valueOf(lockId), k -> new JsonArray()).add(row);
        }
        // The lock's parameter screen must list four rows before a row is tapped.
        Activity params = deviceParamsOfTheSecondTrigger(4);
        final RecyclerView paramList = (RecyclerView) params.findViewById(R.id.recyclerView);
        // 指纹开锁: the users with a fingerprint
        HomeSession.itemView(paramList, 2).performClick();
        Activity lockUsers = Robolectric.buildActivity(LockUserListSelectActivity.class, shadowOf(params).getNextStartedActivity()).setup().get();
        final RecyclerView userRows = (RecyclerView) lockUsers.findViewById(R.id.recyclerView);
        // Of the two users, with key types 2 and 3, one row is expected, so the list is filtered
        // by the parameter's key type.
        waitFor(() -> userRows.getAdapter().getItemCount() == 1);
        // Runs the queued work so the rows are bound before positionOf reads their names.
        HomeSession.idle();
        assertEquals(0, HomeSession.positionOf(userRows, R.id.tv_name, "Fingerprint user"));
    }

    @Test
    public void aTemperatureTriggerTakesTheParameterOfTheLastTappedRow() throws Exception {
        JsonObject sensor = new JsonObject();
        sensor.addProperty("deviceType", 25);
        sensor.addProperty("deviceName", "Climate");
        // A climate sensor (type 25) as the home's second trigger device.
        DeviceArea.newDevice(session.server.store, session.user.homeId, null, sensor);
        Activity params = deviceParamsOfTheSecondTrigger(4);
        final RecyclerView paramList = (RecyclerView) params.findViewById(R.id.recyclerView);
        // The value pickers are found in the content view by their button tags.
        View content = params.findViewById(android.R.id.content);
        // 温度高于: its picker cancelled; then 温度低于, its temperature picked
        HomeSession.itemView(paramList, 0).performClick();
        content.findViewWithTag("cancel").performClick();
        HomeSession.itemView(paramList, 1).performClick();
        content.findViewWithTag("submit").performClick();
        List<Condition> conditions = SmartTaskManager.getInstance().getTask().getConditionList();
        // The condition added last carries parameter number 1, the row submitted, and not the
        // cancelled row 0.
        assertEquals(1, conditions.get(conditions.size() - 1).getParamList().get(0).getParamNo());
    }

    @Test
    public void outsideWeatherTaskNotifiesThePhone() throws Exception {
        IntelligenceMainActivity main = Robolectric.buildActivity(IntelligenceMainActivity.class).setup().get();
        main.findViewById(R.id.imgRight).performClick();
        Activity selection = Robolectric.buildActivity(ConditionSelectionActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        final RecyclerView triggers = (RecyclerView) selection.findViewById(R.id.recyclerView);
        waitFor(() -> triggers.getAdapter() != null);
        HomeSession.layout(triggers);
        // The outside-weather header row opens the weather screen rather than a device's
        // parameters.
        triggers.findViewById(R.id.llTempChange).performClick();

        Activity weather = Robolectric.buildActivity(WeatherChangeActivity.class, shadowOf(selection).getNextStartedActivity()).setup().get();
        final RecyclerView params = (RecyclerView) weather.findViewById(R.id.recyclerView);
        // The weather screen lists four condition rows; row 0 is sunrise and sunset in a city.
        waitFor(() -> params.getAdapter() != null && params.getAdapter().getItemCount() == 4);
        HomeSession.itemView(params, 0).performClick();
        // sunrise/sunset in a city: the row needs no value; the city comes from the city picker
        ConditionSelectActivity condition = Robolectric.buildActivity(ConditionSelectActivity.class, shadowOf(weather).getNextStartedActivity()).setup().get();
        RecyclerView options = (RecyclerView) condition.findViewById(R.id.recyclerView);
        HomeSession.itemView(options, 0).performClick();
        // Called directly, as the city picker would call it, with province and city.
        condition.onCitySelected("广东", "深圳");
        // Runs the looper so the chosen city is applied before the confirm tap.
        HomeSession.idle();
        condition.findViewById(R.id.tvRight).performClick();

        Activity executes = Robolectric.buildActivity(ExecuteSelectionActivity.class, shadowOf(condition).getNextStartedActivity()).setup().get();
        final RecyclerView actions = (RecyclerView) executes.findViewById(R.id.recyclerView);
        waitFor(() -> actions.getAdapter() != null && actions.getAdapter().getItemCount() >= 1);
        // a delay first: the wheels end at the picker's range end (now); turned down and up to their
        // top, they stop there, and the delay saved is what they show
        HomeSession.itemView(actions, 0).findViewById(R.id.llDelay).performClick();
        SelectDelayTimeActivity delay = Robolectric.buildActivity(SelectDelayTimeActivity.class, shadowOf(executes).getNextStartedActivity()).setup().get();
        WheelView minutes = delay.findViewById(R.id.min), seconds = delay.findViewById(R.id.second);
        for (WheelView wheel : new WheelView[]{minutes, seconds}) {
            // Each wheel is scrolled down by 59 items and back up by 59; where it stops is read
            // from the wheels, not assumed.
            wheel.scrollBy(-59);
            wheel.scrollBy(59);
        }
        // The delay in seconds as the wheels show it; for example, minutes at 2 and seconds at 30
        // give 150.
        int shown = minutes.getCurrentItem() * 60 + seconds.getCurrentItem();
        delay.findViewById(R.id.tvRight).performClick();
        // The notification action is chosen after the delay; it is saved with executeObject 2.
        HomeSession.itemView(actions, 0).findViewById(R.id.llSendNotify).performClick();
        saveAs(Robolectric.buildActivity(CreateTaskActivity.class, shadowOf(executes).getNextStartedActivity()).setup().get(), "Sunrise");

        final Map<String, Object> tasks = session.server.store.table(SceneArea.TASKS);
        waitFor(() -> tasks.size() == 1);
        JsonObject saved = (JsonObject) tasks.values().iterator().next();
        // The weather task is saved in execute mode 2, unlike the manual mode 0 and the door
        // trigger's task.
        assertEquals(2, saved.get("executeMode").getAsInt());
        JsonObject when = saved.getAsJsonArray("conditionList").get(0).getAsJsonObject();
        assertEquals(1, when.get("conditionObject").getAsInt());
        // The first parameter joins province and city with a dot; the second names the event.
        assertEquals("广东.深圳", when.getAsJsonArray("paramList").get(0).getAsJsonObject().get("paramValue").getAsString());
        assertEquals("日出", when.getAsJsonArray("paramList").get(1).getAsJsonObject().get("paramName").getAsString());
        assertEquals(2, saved.getAsJsonArray("executeList").get(0).getAsJsonObject().get("executeObject").getAsInt());
        // The saved delay must equal the number computed from the wheels.
        assertEquals(shown, saved.getAsJsonArray("executeList").get(0).getAsJsonObject().get("delayTime").getAsInt());
    }

    /**
     * A phone-sized screen, so the task list can fit several rows at once.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void taskThatRunsOneTaskAndSwitchesAnotherOff() throws Exception {
        // Two existing tasks to act on: a manual one and an automatic one.
        final JsonObject lightsOff = storedTask("Lights off", 0);
        final JsonObject doorAlarm = storedTask("Door alarm", 1);

        IntelligenceMainActivity main = Robolectric.buildActivity(IntelligenceMainActivity.class).setup().get();
        main.findViewById(R.id.imgRight).performClick();
        Activity selection = Robolectric.buildActivity(ConditionSelectionActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        final RecyclerView conditionList = (RecyclerView) selection.findViewById(R.id.recyclerView);
        waitFor(() -> conditionList.getAdapter() != null);
        HomeSession.layout(conditionList);
        // the header rows above the list
        selection.findViewById(R.id.llManual).performClick();
        Intent executes = shadowOf(selection).getNextStartedActivity();

        // run a manual task: the list offers the manual tasks only
        Intent create = pickTask(executes, R.id.llExecute, "Lights off", 0);
        // Built only so the screen takes in the first action; its intent has no further use.
        Robolectric.buildActivity(CreateTaskActivity.class, create).setup();
        // switch an automatic task off: the list offers the automatic tasks, a popup asks on or off
        create = pickTask(new Intent(MyApp.getInstance(), ExecuteSelectionActivity.class), R.id.llSwitch, "Door alarm", R.id.tv_close);
        saveAs(Robolectric.buildActivity(CreateTaskActivity.class, create).setup().get(), "Good night");
        final Map<String, Object> tasks = session.server.store.table(SceneArea.TASKS);
        // Three tasks: the two stored ones and the new one.
        waitFor(() -> tasks.size() == 3);
        JsonObject saved = null;
        // The new task is found by name; the test does not rely on table order.
        for (Object task : tasks.values()) {
            if ("Good night".equals(((JsonObject) task).get("taskName").getAsString())) saved = (JsonObject) task;
        }
        // its actions name the other tasks: run Lights off (mode 0), switch Door alarm off (mode 2)
        JsonArray actions = saved.getAsJsonArray("executeList");
        assertEquals(2, actions.size());
        assertTaskAction(actions.get(0).getAsJsonObject(), lightsOff, 0);
        assertTaskAction(actions.get(1).getAsJsonObject(), doorAlarm, 2);

        IntelligenceMainActivity list = Robolectric.buildActivity(IntelligenceMainActivity.class).setup().get();
        final RecyclerView myTasks = (RecyclerView) list.findViewById(R.id.recyclerView);
        // each task is one row on the screen: several show at once
        waitFor(() -> myTasks.getAdapter() != null && myTasks.getAdapter().getItemCount() == 5);
        int shown = 0;
        // Only attached children are counted, so the count is the number of task rows actually on
        // screen.
        for (int i = 0; i < myTasks.getChildCount(); i++) {
            if (myTasks.getChildAt(i).findViewById(R.id.tv_action_name) != null) shown++;
        }
        assertTrue(shown >= 2);
        waitFor(() -> myTasks.getAdapter() != null && HomeSession.positionOf(myTasks, R.id.tv_action_name, "Good night") >= 0);
        HomeSession.itemView(myTasks, HomeSession.positionOf(myTasks, R.id.tv_action_name, "Good night")).findViewById(R.id.btn_excute).performClick();
        // The run request is posted to OPERATE; its last body is parsed to check what was sent.
        waitFor(() -> session.server.lastBody(OPERATE) != null);
        JsonObject sent = new JsonParser().parse(session.server.lastBody(OPERATE)).getAsJsonObject();
        assertEquals(saved.get("taskId").getAsLong(), sent.get("taskId").getAsLong());
        // The body names the new task and carries execute 1.
        assertEquals(1, sent.get("execute").getAsInt());
    }

    private static void assertTaskAction(JsonObject action, JsonObject task, int executeMode) {
        // executeObject 1 marks an action on another task; its value is that task's id as a
        // string.
        assertEquals(1, action.get("executeObject").getAsInt());
        assertEquals(task.get("taskId").getAsString(), action.get("executeValue").getAsString());
        assertEquals(executeMode, action.get("executeMode").getAsInt());
    }

    /** From the action list's header row, the task list of that kind; returns the task screen's intent. */
    private Intent pickTask(Intent executes, int row, String taskName, int popupChoice) throws Exception {
        // Builds the action selection screen and waits for its list before tapping a header row.
        Activity executeSelection = Robolectric.buildActivity(ExecuteSelectionActivity.class, executes).setup().get();
        final RecyclerView actions = (RecyclerView) executeSelection.findViewById(R.id.recyclerView);
        waitFor(() -> actions.getAdapter() != null && actions.getAdapter().getItemCount() >= 1);
        HomeSession.layout(actions);
        executeSelection.findViewById(row).performClick();
        IntelligenceTaskListActivity taskList = Robolectric.buildActivity(IntelligenceTaskListActivity.class,
                shadowOf(executeSelection).getNextStartedActivity()).setup().get();
        final RecyclerView taskRows = (RecyclerView) taskList.findViewById(R.id.recyclerView);
        // Exactly one task of the kind asked for must be listed; it must be the named one at
        // position 0.
        waitFor(() -> taskRows.getAdapter() != null && taskRows.getAdapter().getItemCount() == 1);
        assertEquals(0, HomeSession.positionOf(taskRows, R.id.tv_action_name, taskName));
        HomeSession.itemView(taskRows, 0).findViewById(R.id.ll_rootview).performClick();
        // 0 means no popup is expected. The automatic task's popup takes the id of the on or off
        // choice.
        if (popupChoice != 0) {
            shadowOf(MyApp.getInstance()).getLatestPopupWindow().getContentView().findViewById(popupChoice).performClick();
        }
        // The task list, not the action screen, starts the task screen once a task is picked.
        return shadowOf(taskList).getNextStartedActivity();
    }

    /** A task the home already has (execute mode 0 manual, else automatic), as the server keeps it. */
    private JsonObject storedTask(String name, int executeMode) {
        JsonObject task = new JsonObject();
        long taskId = session.server.store.newId();
        task.addProperty("taskId", taskId);
        task.addProperty("homeId", session.user.homeId);
        task.addProperty("taskName", name);
        task.addProperty("executeMode", executeMode);
        // Stored switched on, with no conditions and one notification action (object 2, mode 3).
        task.addProperty("status", 1);
        task.add("conditionList", new JsonArray());
        JsonArray actions = new JsonArray();
        JsonObject notify = new JsonObject();
        notify.addProperty("executeObject", 2);
        notify.addProperty("executeMode", 3);
        actions.add(notify);
        task.add("executeList", actions);
        // Keyed by the id as a string, as the app's saves are stored.
        session.server.store.table(SceneArea.TASKS).put(String.valueOf(taskId), task);
        return task;
    }

    @Test
    public void recommendedTaskSavedAsATaskOfTheHome() throws Exception {
        IntelligenceMainActivity main = Robolectric.buildActivity(IntelligenceMainActivity.class).setup().get();
        Fragment recommend = null;
        // The recommended list lives in a fragment of the main screen, found by type among its
        // fragments.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof RecommendFragment) recommend = f;
        }
        final RecyclerView list = (RecyclerView) recommend.getView().findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        HomeSession.itemView(list, HomeSession.positionOf(list, R.id.tv_action_name, "离家模式")).findViewById(R.id.ll_rootview).performClick();

        // The fragment's tap is recorded on the main activity, which starts the task screen.
        final CreateTaskActivity task = Robolectric.buildActivity(CreateTaskActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        final RecyclerView rows = (RecyclerView) task.findViewById(R.id.recyclerView);
        // condition title, manual row, add condition, action title, the notification, add action
        waitFor(() -> rows.getAdapter().getItemCount() == 6);
        saveAs(task, "Leaving");
        final Map<String, Object> tasks = session.server.store.table(SceneArea.TASKS);
        waitFor(() -> tasks.size() == 1);
        JsonObject saved = (JsonObject) tasks.values().iterator().next();
        assertEquals("Leaving", saved.get("taskName").getAsString());
        // The saved copy belongs to the session user's home.
        assertEquals(session.user.homeId, saved.get("homeId").getAsInt());
        assertEquals(2, saved.getAsJsonArray("executeList").get(0).getAsJsonObject().get("executeObject").getAsInt());
    }

    private static void saveAs(CreateTaskActivity task, String name) {
        // Runs the queued work first so the click guard lets the save tap through.
        HomeSession.idle();
        task.findViewById(R.id.tvRight).performClick();
        // The save tap opens a name dialog; the latest dialog shown is that one.
        MaterialDialog nameDialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) nameDialog.getCustomView().findViewById(R.id.edt_name)).setText(name);
        // The positive button sends the task to the server; callers wait for the stored table to
        // change.
        nameDialog.getActionButton(DialogAction.POSITIVE).performClick();
    }

    /** Action device list, the plug, the plug's parameter; returns the task screen's intent. */
    private Intent addPlugAction(Intent executes, int param) throws Exception {
        Activity executeSelection = Robolectric.buildActivity(ExecuteSelectionActivity.class, executes).setup().get();
        final RecyclerView devices = (RecyclerView) executeSelection.findViewById(R.id.recyclerView);
        // Two rows: the plug, tapped at row 1, and the row above it.
        waitFor(() -> devices.getAdapter() != null && devices.getAdapter().getItemCount() == 2);
        HomeSession.itemView(devices, 1).performClick();
        Intent paramsIntent = shadowOf(executeSelection).getNextStartedActivity();
        Activity params = Robolectric.buildActivity(DeviceParamsSelectActivity.class, paramsIntent).setup().get();
        final RecyclerView paramList = (RecyclerView) params.findViewById(R.id.recyclerView);
        // The plug's parameter screen lists two rows; the caller's param picks one of them.
        waitFor(() -> paramList.getAdapter() != null && paramList.getAdapter().getItemCount() == 2);
        HomeSession.itemView(paramList, param).performClick();
        // The parameter screen then starts the task screen; its intent is returned.
        return shadowOf(params).getNextStartedActivity();
    }

    private static int paramNo(JsonArray actions, int index) {
        // The paramNo of the first parameter of the action at that index in the saved list.
        return actions.get(index).getAsJsonObject().getAsJsonArray("paramList").get(0).getAsJsonObject().get("paramNo").getAsInt();
    }

    /** New task, then the trigger list's second row (the home's device): its parameter screen, once it lists count rows. */
    private Activity deviceParamsOfTheSecondTrigger(int count) throws Exception {
        IntelligenceMainActivity main = Robolectric.buildActivity(IntelligenceMainActivity.class).setup().get();
        main.findViewById(R.id.imgRight).performClick();
        Activity selection = Robolectric.buildActivity(ConditionSelectionActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        final RecyclerView triggers = (RecyclerView) selection.findViewById(R.id.recyclerView);
        // Two trigger rows, the second being the home's trigger device. The count is checked so a
        // late load cannot shift the tap.
        waitFor(() -> triggers.getAdapter() != null && triggers.getAdapter().getItemCount() == 2);
        HomeSession.itemView(triggers, 1).performClick();
        Activity params = Robolectric.buildActivity(DeviceParamsSelectActivity.class, shadowOf(selection).getNextStartedActivity()).setup().get();
        final RecyclerView paramList = (RecyclerView) params.findViewById(R.id.recyclerView);
        // count is the number of parameter rows that device type lists: two for the door sensor,
        // four for the lock and the climate sensor.
        waitFor(() -> paramList.getAdapter() != null && paramList.getAdapter().getItemCount() == count);
        return params;
    }
}
