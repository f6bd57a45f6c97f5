package com.melteren.watermeter.family.device.activity.product.bluetoothLock;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.lib.WheelView;
import com.dh.bluelock.command.LeServiceProvider;
import com.dh.bluelock.object.LEDevice;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.melteren.watermeter.R;
import com.melteren.watermeter.family.HomeSession;
import com.melteren.watermeter.family.device.activity.product.SmartDeviceStart;
import com.melteren.watermeter.stubserver.BleLockDevice;
import com.melteren.watermeter.stubserver.DeviceArea;
import com.melteren.watermeter.stubserver.LockArea;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static com.melteren.watermeter.family.HomeSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The lock's screen, opened from the home tab: unlocking through the gateway (bound in the
 * settings), time-limited grants, keys, and the unlock records read from the lock over Bluetooth.
 */
@RunWith(RobolectricTestRunner.class)
public class BluetoothLockTest {

    /**
     * One session per test: setUp starts it and tearDown stops it, so no server state or login
     * carries over from one test to the next.
     */
    private HomeSession session;

    @Before
    public void setUp() throws Exception {
        // Every test logs in as the same user, so session.user.homeId is the home that each lock,
        // key and task below is filed under.
        session = HomeSession.start("13800000049");
        // Runs after the session has started and before any screen is built, so every lock screen
        // finds Bluetooth LE enabled and a freshly initialised lock SDK.
        SmartDeviceStart.startLockSdk();
    }

    @After
    public void tearDown() {
        // Stops the session so the next test's HomeSession.start begins again from a fresh server
        // store.
        session.stop();
    }

    /** A lock of the type in the home, and what the server knows of it. */
    private JsonObject lock(int type, String name, String hardwareId, String mac, JsonObject info) {
        // The body sent when the device is created; DeviceArea.newDevice gives back the stored
        // device, whose deviceId keys every lock table used here.
        JsonObject posted = new JsonObject();
        posted.addProperty("deviceType", type);
        posted.addProperty("deviceName", name);
        posted.addProperty("hardwareId", hardwareId);
        JsonObject device = DeviceArea.newDevice(session.server.store, session.user.homeId, null, posted);
        // Info is completed in place, so a caller that kept the same object can later read what
        // the server writes into it, as the gateway test does with gatewayMac and lockState.
        info.addProperty("hardwareId", hardwareId);
        info.addProperty("macAddr", mac);
        // Defaults are added only when the key is absent, so a password set by knownLock, or any
        // permission a caller sets, is kept.
        if (!info.has("password")) info.addProperty("password", "");
        if (!info.has("appAuthPermission")) info.addProperty("appAuthPermission", "1");
        if (!info.has("passwordAuthPermission")) info.addProperty("passwordAuthPermission", "0000000");
        // The LOCKS table is keyed by the deviceId as a string, the same key that the KEYS, USERS
        // and records lookups below use.
        session.server.store.<JsonObject>table(LockArea.LOCKS).put(device.get("deviceId").getAsString(), info);
        return device;
    }

    /** A type-38 lock in the home for the stand-in lock, the server knowing its id, address and password. */
    private JsonObject knownLock(String name, BleLockDevice ble) {
        JsonObject info = new JsonObject();
        info.addProperty("password", ble.password);
        return lock(38, name, ble.id, ble.address, info);
    }

    private BluetoothLockMainActivity openLock(JsonObject device) throws Exception {
        // The intent is the screen the home tab starts when the device's row is tapped; the assert
        // then checks it is the lock's main screen.
        Intent intent = SmartDeviceStart.open(session, device);
        assertEquals(BluetoothLockMainActivity.class.getName(), intent.getComponent().getClassName());
        // Built from that intent so the screen gets whatever extras the home tab put on it for
        // this device.
        final BluetoothLockMainActivity main = Robolectric.buildActivity(BluetoothLockMainActivity.class, intent).setup().get();
        // lockInfo is a private field read by reflection; once it is non-null the lock info has
        // loaded and the title check below is meaningful.
        waitFor(() -> ReflectionHelpers.getField(main, "lockInfo") != null);
        // the title bar shows the lock's name
        assertEquals(device.get("deviceName").getAsString(), ((TextView) main.findViewById(R.id.tvBaseTitle)).getText().toString());
        return main;
    }

    private static <T extends Activity> T follow(Activity from, int viewId, Class<T> type) {
        // Pending work is run first, so the click lands on a screen whose listeners and loaded
        // data are already in place.
        HomeSession.idle();
        from.findViewById(viewId).performClick();
        // Robolectric records the intents an activity starts; the next started one is the screen
        // the click opened, and it is null if nothing was started.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        // The next screen is built and set up from that intent so it receives the extras the
        // previous screen passed along.
        return Robolectric.buildActivity(type, next).setup().get();
    }

    @Test
    public void unlockThroughTheGatewayOnlyOnceItIsBound() throws Exception {
        JsonObject info = new JsonObject();
        // A type-53 lock seeded with an empty info object; the test keeps that object so it can
        // watch for lockState and gatewayMac being written into it.
        JsonObject device = lock(53, "Gate lock", "DH0053", "11:22:33:44:55:53", info);
        BluetoothLockMainActivity main = openLock(device);

        // not bound to a gateway: the unlock asks to bind one and sends nothing
        main.findViewById(R.id.iv_lock_center).performClick();
        // After the click has been handled, lockState is still absent, which shows no unlock
        // reached the server.
        HomeSession.idle();
        assertNull(info.get("lockState"));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        // Confirming the dialog must start the lock's settings screen, which is checked on the
        // next lines.
        ask.findViewById(R.id.btn_sure).performClick();
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(BluetoothLockSettingActivity.class.getName(), settings.getComponent().getClassName());

        // the lock's settings bind it to the gateway
        BluetoothLockSettingActivity setting = Robolectric.buildActivity(BluetoothLockSettingActivity.class, settings).setup().get();
        // follow checks that the settings' bind row opens the gateway binding screen.
        final BluetoothLockBindGatwayActivity bind = follow(setting, R.id.bind_gatway, BluetoothLockBindGatwayActivity.class);
        ((EditText) bind.findViewById(R.id.edt_gatwayid)).setText("GW-7788");
        bind.findViewById(R.id.btn_bind).performClick();
        // The server writes the typed gateway id into the lock info as gatewayMac, and the same
        // info object is read here.
        waitFor(() -> info.has("gatewayMac"));
        assertEquals("GW-7788", info.get("gatewayMac").getAsString());

        // opened again, the unlock goes through the gateway
        final BluetoothLockMainActivity again = openLock(device);
        again.findViewById(R.id.iv_lock_center).performClick();
        // fl_unlock becoming visible is the sign the unlock has finished, so the lockState check
        // after it does not race the request.
        waitFor(() -> again.findViewById(R.id.fl_unlock).getVisibility() == View.VISIBLE);
        assertEquals(1, info.get("lockState").getAsInt());

        // bound, the remote grants open, and their Card tab turns to the card page
        BluetoothLockRemoteActivity remote = follow(again, R.id.ll_shorttime, BluetoothLockRemoteActivity.class);
        remote.findViewById(R.id.rbCard).performClick();
        // The Card tab moves the pager to page 1, that is, the second page.
        assertEquals(1, ((ViewPager) remote.findViewById(R.id.viewPager)).getCurrentItem());
    }

    /** Picks the date in the time picker the row opens: today moved by the given days. */
    private static void pick(Activity screen, int rowId, int days) {
        // Overload that looks the row up by id; the other one takes a row view directly, for rows
        // that sit inside a fragment's page.
        pick(screen, screen.findViewById(rowId), days);
    }

    private static void pick(Activity screen, View row, int days) {
        HomeSession.idle();
        row.performClick();
        // The picker's wheels are found by walking the whole window's view tree, because the
        // picker shows no ids of its own.
        List<View> wheels = new ArrayList<>();
        collect(screen.getWindow().getDecorView(), wheels);
        // The target date is derived from today's date, so a picked day can fall in another month
        // or year.
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DATE, days);
        int n = wheels.size();
        // year, month, day, hour, minute, second: the picker last shown; turned as a drag does, so
        // that the day wheel takes the picked month's length (today's month may be shorter)
        WheelView year = (WheelView) wheels.get(n - 6), month = (WheelView) wheels.get(n - 5), day = (WheelView) wheels.get(n - 4);
        // The year wheel's item index is the year minus 1900, so scrolling by the target index
        // minus the current index lands on the target year.
        year.scrollBy(date.get(Calendar.YEAR) - 1900 - year.getCurrentItem());
        // Calendar.MONTH counts from 0, the same as the month wheel's item index, so the
        // difference can be used directly.
        month.scrollBy(date.get(Calendar.MONTH) - month.getCurrentItem());
        // Day items start at 0 for the 1st: with day 31 as the target and item 14 current, the
        // wheel scrolls by 30 − 14 = 16.
        day.scrollBy(date.get(Calendar.DAY_OF_MONTH) - 1 - day.getCurrentItem());
        // The picker's confirm view carries the tag "submit"; clicking it hands the picked time
        // back to the screen.
        screen.getWindow().getDecorView().findViewWithTag("submit").performClick();
    }

    /**
     * A depth-first walk that adds each view before its children, so wheels come out in view-tree
     * order and the picker shown last yields the last six.
     */
    private static void collect(View view, List<View> into) {
        if (view instanceof WheelView) into.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), into);
        }
    }

    @Test
    public void aRefusedUnlockKeepsTheLockedLayout() throws Exception {
        final BleLockDevice ble = new BleLockDevice("11:22:33:44:55:40", "DH0040", "24681357");
        // The lock starts advertising so the screen's scan can find it; the value passed is the
        // advertised signal strength.
        ble.advertise(-50);
        final BluetoothLockMainActivity main = openLock(knownLock("Side door", ble));
        // the first tap scans for the lock, the next one starts unlocking it
        main.findViewById(R.id.iv_lock_center).performClick();
        // leDevice is set once the scan has matched the lock, and only after that does the next
        // tap start an unlock.
        waitFor(() -> ReflectionHelpers.getField(main, "leDevice") != null);
        HomeSession.idle();
        // This second tap is the one that starts the unlock, shown by iv_unlocking turning
        // visible.
        main.findViewById(R.id.iv_lock_center).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_unlocking).getVisibility());

        // the open command carries a password the lock no longer has: it answers "not registered"
        LEDevice found = ReflectionHelpers.getField(main, "leDevice");
        LeServiceProvider.getDeviceManager(main).updateDevice(found, "DH0040", "11111111");
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            ble.serve();
            return main.getString(R.string.not_register).equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        });
        HomeSession.idle();
        assertFalse(ble.open);
        assertEquals(View.VISIBLE, main.findViewById(R.id.fl_lock).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.fl_unlock).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.iv_unlocking).getVisibility());
    }

    @Test
    public void timeLimitedGrantsKeepTheirLimits() throws Exception {
        // A type-53 lock whose KEYS entry is created below when it is first read, so keys starts
        // out empty and is the array the server adds grants to.
        JsonObject device = lock(53, "Office lock", "DH0054", "11:22:33:44:55:54", new JsonObject());
        BluetoothLockMainActivity main = openLock(device);
        final BluetoothLockAuthorisationActivity grant = follow(main, R.id.ll_authorisation, BluetoothLockAuthorisationActivity.class);
        ((EditText) grant.findViewById(R.id.et_userAccount)).setText("13900000001");
        // computeIfAbsent returns the very array stored under the deviceId, so grants the server
        // adds later show up in keys.
        final JsonArray keys = session.server.store.<JsonArray>table(LockArea.KEYS).computeIfAbsent(device.get("deviceId").getAsString(), k -> new JsonArray());

        // an end before the start is refused on the phone
        pick(grant, R.id.rl_end_time, -3);
        HomeSession.idle();
        grant.findViewById(R.id.btn_authorisation).performClick();
        HomeSession.idle();
        assertEquals(grant.getString(R.string.failTimeMoreThenEffectiveTime), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        // a grant that has already ended is refused by the server
        pick(grant, R.id.rl_start_time, -5);
        HomeSession.idle();
        grant.findViewById(R.id.btn_authorisation).performClick();
        waitFor(() -> "grant time not valid".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // A refused grant leaves the KEYS table for this lock empty.
        assertEquals(0, keys.size());

        // from today to in two days: granted with its limits
        pick(grant, R.id.rl_start_time, 0);
        pick(grant, R.id.rl_end_time, 2);
        HomeSession.idle();
        grant.findViewById(R.id.btn_authorisation).performClick();
        waitFor(() -> keys.size() == 1);
        JsonObject key = keys.get(0).getAsJsonObject();
        assertEquals("13900000001", key.get("authorizationId").getAsString());
        // Start and end are stored as the exact text the screen shows, so the saved limits match
        // what the user picked.
        assertEquals(((TextView) grant.findViewById(R.id.tv_start_time)).getText().toString(), key.get("startTime").getAsString());
        assertEquals(((TextView) grant.findViewById(R.id.tv_end_time)).getText().toString(), key.get("endTime").getAsString());
    }

    /**
     * Builds a key as the KEYS table holds it, with fixed times and authorizationMode 3; only the
     * id, the type and the user vary.
     */
    private static JsonObject key(long id, int type, String who) {
        JsonObject key = new JsonObject();
        key.addProperty("keyId", id);
        key.addProperty("authorizationType", type);
        key.addProperty("authorizationMode", 3);
        key.addProperty("authorizationId", who);
        key.addProperty("startTime", "2026-12-15 08:00");
        key.addProperty("endTime", "2026-12-20 08:00");
        return key;
    }

    @Test
    public void appKeysListedAndDeleted() throws Exception {
        JsonObject device = lock(53, "Shed lock", "DH0055", "11:22:33:44:55:55", new JsonObject());
        JsonArray keys = new JsonArray();
        // Three keys are seeded, two of type 5 and one of type 2; the first page then lists only
        // the two of type 5.
        keys.add(key(701, 5, "13900000002"));
        keys.add(key(702, 5, "13900000003"));
        keys.add(key(703, 2, "13900000004"));
        session.server.store.<JsonArray>table(LockArea.KEYS).put(device.get("deviceId").getAsString(), keys);

        BluetoothLockMainActivity main = openLock(device);
        final BluetoothLockKeyManagerActivity manager = follow(main, R.id.ll_key, BluetoothLockKeyManagerActivity.class);
        final ViewPager pager = manager.findViewById(R.id.viewPager);
        // The app-key list is looked up inside the pager's first child page.
        final RecyclerView appKeys = pager.getChildAt(0).findViewById(R.id.recyclerView);
        waitFor(() -> appKeys.getAdapter() != null && appKeys.getAdapter().getItemCount() == 2);
        assertEquals("13900000002", ((TextView) HomeSession.itemView(appKeys, 0).findViewById(R.id.tvUserName)).getText().toString());

        // edit: the tapped key is chosen, and leaving edit mode deletes it
        manager.findViewById(R.id.tvRight).performClick();
        HomeSession.itemView(appKeys, 0).performClick();
        HomeSession.idle();
        manager.findViewById(R.id.tvRight).performClick();
        // The server array shrinks from three keys to two and the list from two rows to one.
        waitFor(() -> keys.size() == 2 && appKeys.getAdapter().getItemCount() == 1);
        assertEquals("13900000003", ((TextView) HomeSession.itemView(appKeys, 0).findViewById(R.id.tvUserName)).getText().toString());
        // The type-2 key 703, never shown on this page, is still stored, now at index 1.
        assertEquals(703, keys.get(1).getAsJsonObject().get("keyId").getAsInt());
    }

    @Test
    public void appKeysDeletedOneAfterTheOther() throws Exception {
        JsonObject device = lock(53, "Shed lock", "DH0055", "11:22:33:44:55:55", new JsonObject());
        JsonArray keys = new JsonArray();
        keys.add(key(701, 5, "13900000002"));
        keys.add(key(702, 5, "13900000003"));
        keys.add(key(704, 5, "13900000005"));
        session.server.store.<JsonArray>table(LockArea.KEYS).put(device.get("deviceId").getAsString(), keys);

        // Three type-5 keys are seeded, so all three appear on the first page.
        BluetoothLockKeyManagerActivity manager = follow(openLock(device), R.id.ll_key, BluetoothLockKeyManagerActivity.class);
        final RecyclerView appKeys = ((ViewPager) manager.findViewById(R.id.viewPager)).getChildAt(0).findViewById(R.id.recyclerView);
        waitFor(() -> appKeys.getAdapter() != null && appKeys.getAdapter().getItemCount() == 3);
        // Two rounds of edit, select the top row and leave edit; each round must leave one row
        // fewer, first 2 then 1.
        for (int left = 2; left >= 1; left--) {
            // Copied into a final local so the waitFor condition can capture this round's expected
            // count.
            final int count = left;
            manager.findViewById(R.id.tvRight).performClick();
            HomeSession.itemView(appKeys, 0).performClick();
            HomeSession.idle();
            manager.findViewById(R.id.tvRight).performClick();
            waitFor(() -> appKeys.getAdapter().getItemCount() == count);
        }
        // After 701 and 702 are gone, only the third key's user remains at the top.
        assertEquals("13900000005", ((TextView) HomeSession.itemView(appKeys, 0).findViewById(R.id.tvUserName)).getText().toString());
    }

    @Test
    public void unlockRecordsReadFromTheLockOverBluetooth() throws Exception {
        // a lock whose password is no longer the factory one; the server knows it
        final BleLockDevice ble = new BleLockDevice("11:22:33:44:55:38", "DH0038", "24681357");
        // Today's date in yyyy-MM-dd with a fixed locale, the form used both for the records'
        // times and for the history's header row.
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(new java.util.Date());
        // The asserts below tie the first record to unlockMode 2 and unlockResult 1, and the
        // second to its user name and unlockResult 0 on the server.
        ble.records.add(new String[]{"2", "", "0", today + " 07:30:00"});
        ble.records.add(new String[]{"3", "Anna", "1", today + " 08:15:00"});
        ble.advertise(-50);
        JsonObject device = knownLock("Back door", ble);

        final BluetoothLockMainActivity main = openLock(device);
        // the records need the lock: while it is not found yet, the records button scans for it
        main.findViewById(R.id.ll_opendoor).performClick();
        // The first tap starts a scan rather than a screen, so no activity has been started yet.
        assertNull(shadowOf(main).getNextStartedActivity());
        waitFor(() -> ReflectionHelpers.getField(main, "leDevice") != null);

        // Once leDevice is set, the same button opens the history screen.
        final BluetoothLockOpenDoorHistoryActivity history = follow(main, R.id.ll_opendoor, BluetoothLockOpenDoorHistoryActivity.class);
        // The records are stored under "unlock:" plus the deviceId; computeIfAbsent hands back the
        // array the server appends to, so kept grows as uploads arrive.
        final JsonArray kept = session.server.store.<JsonArray>table("smart.records")
                .computeIfAbsent("unlock:" + device.get("deviceId").getAsString(), k -> new JsonArray());
        // the records go one by one from the lock to the server, then the list shows them
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            ble.serve();
            return kept.size() == 2;
        });
        assertEquals(2, kept.get(0).getAsJsonObject().get("unlockMode").getAsInt());
        assertEquals(1, kept.get(0).getAsJsonObject().get("unlockResult").getAsInt());
        assertEquals("Anna", kept.get(1).getAsJsonObject().get("userName").getAsString());
        assertEquals(0, kept.get(1).getAsJsonObject().get("unlockResult").getAsInt());
        final RecyclerView list = history.findViewById(R.id.rvLock);
        waitFor(() -> list.getAdapter() != null && HomeSession.positionOf(list, R.id.tvUserName, "Anna") >= 0);
        // the day's records stand under its header row
        assertEquals(0, HomeSession.positionOf(list, R.id.tvDataTime, today));
    }

    @Test
    public void lockUsersRenamed() throws Exception {
        // A type-41 lock; its user list is seeded in the USERS table under the deviceId.
        JsonObject device = lock(41, "Flat lock", "ZB0041", "11:22:33:44:55:41", new JsonObject());
        JsonObject anna = new JsonObject();
        anna.addProperty("userId", "3");
        anna.addProperty("userName", "Anna");
        anna.addProperty("userType", 1);
        anna.addProperty("keyType", 2);
        JsonArray users = new JsonArray();
        users.add(anna);
        session.server.store.<JsonArray>table(LockArea.USERS).put(device.get("deviceId").getAsString(), users);

        BluetoothLockMainActivity main = openLock(device);
        // For this lock type the ll_shorttime row opens user management, while on the type-53 lock
        // in the first test it opens the remote grants.
        final BluetoothLockUserManageActivity manage = follow(main, R.id.ll_shorttime, BluetoothLockUserManageActivity.class);
        final RecyclerView list = manage.findViewById(R.id.rvLock);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Anna", ((TextView) HomeSession.itemView(list, 0).findViewById(R.id.tv_lockUserName)).getText().toString());

        HomeSession.itemView(list, 0).performClick();
        // Tapping a user's row starts the user editor for that user.
        Intent editIntent = shadowOf(manage).getNextStartedActivity();
        assertEquals(LockUserEditActivity.class.getName(), editIntent.getComponent().getClassName());
        LockUserEditActivity edit = Robolectric.buildActivity(LockUserEditActivity.class, editIntent).setup().get();
        // the name is typed on the one-field editor, which hands it back
        edit.findViewById(R.id.tv_name).performClick();
        // Tapping the name starts the one-field editor for a result; the test feeds back an OK
        // result whose "content" extra holds the new name.
        Intent ask = shadowOf(edit).getNextStartedActivityForResult().intent;
        shadowOf(edit).receiveResult(ask, Activity.RESULT_OK, new Intent().putExtra("content", "Anna B."));
        // The server renames the seeded user object in place, so the anna object itself shows the
        // new name.
        waitFor(() -> "Anna B.".equals(anna.get("userName").getAsString()));
        // The rename keeps the user's id.
        assertEquals("3", anna.get("userId").getAsString());
        // the list reloads with the new name
        waitFor(() -> list.getAdapter().getItemCount() == 1
                && "Anna B.".contentEquals(((TextView) HomeSession.itemView(list, 0).findViewById(R.id.tv_lockUserName)).getText()));
    }

    @Test
    public void lockAlarmRecords() throws Exception {
        // The alarm is seeded under "lockAlarm:" plus the deviceId in the same records table that
        // holds unlock records.
        JsonObject device = lock(53, "Porch lock", "DH0056", "11:22:33:44:55:56", new JsonObject());
        JsonObject alarm = new JsonObject();
        alarm.addProperty("alarmTime", "2026-12-14 23:40:00");
        alarm.addProperty("alarmContent", "Tamper alarm");
        JsonArray alarms = new JsonArray();
        alarms.add(alarm);
        session.server.store.<JsonArray>table("smart.records").put("lockAlarm:" + device.get("deviceId").getAsString(), alarms);

        BluetoothLockMainActivity main = openLock(device);
        BluetoothLockAlarmHistoryActivity history = follow(main, R.id.ll_alarm, BluetoothLockAlarmHistoryActivity.class);
        final RecyclerView list = history.findViewById(R.id.rvLock);
        // At least two rows are awaited: one before the alarm, then the alarm itself at position
        // 1, which is the row checked below.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        View row = HomeSession.itemView(list, 1);
        // Only the hour and minute part of the stored alarm time is shown in the row.
        assertEquals("23:40", ((TextView) row.findViewById(R.id.tvTime)).getText().toString());
        assertEquals("Tamper alarm", ((TextView) row.findViewById(R.id.tvContent)).getText().toString());
    }

    @Test
    public void settingsResetTheLockOverBluetooth() throws Exception {
        final BleLockDevice ble = new BleLockDevice("11:22:33:44:55:39", "DH0039", "87654321");
        ble.advertise(-50);
        JsonObject device = knownLock("Garage lock", ble);

        BluetoothLockMainActivity main = openLock(device);
        // The right-hand title icon opens the lock's settings.
        final BluetoothLockSettingActivity setting = follow(main, R.id.imgRight, BluetoothLockSettingActivity.class);
        // the lock is not found yet: the reset scans for it first
        setting.findViewById(R.id.tvRecover).performClick();
        // The found lock is kept in the private field device, declared on the base activity, so it
        // is read through that class.
        final Field found = BluetoothLockBaseActivity.class.getDeclaredField("device");
        found.setAccessible(true);
        waitFor(() -> found.get(setting) != null);
        // Scanning alone leaves the lock's password as it was.
        assertEquals("87654321", ble.password);

        HomeSession.idle();
        // With the lock found, this second tap sends the reset command.
        setting.findViewById(R.id.tvRecover).performClick();
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            ble.serve();
            return setting.getString(R.string.set_default_successfully).equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        });
        assertEquals("12345678", ble.password);
    }

    @Test
    public void timeLimitedPasswordSentOnlyForATimeToCome() throws Exception {
        JsonObject device = lock(53, "Studio lock", "DH0057", "11:22:33:44:55:57", new JsonObject());
        // The grant's key array is fetched before anything is sent, so it starts empty and later
        // holds the one accepted grant.
        final JsonArray keys = session.server.store.<JsonArray>table(LockArea.KEYS).computeIfAbsent(device.get("deviceId").getAsString(), k -> new JsonArray());
        BluetoothLockMainActivity main = openLock(device);
        BluetoothLockSendPwdActivity send = follow(main, R.id.ll_sendpass, BluetoothLockSendPwdActivity.class);
        // The time-limit tab shows its fragment; the fields below are looked up inside that
        // fragment's view.
        View page = grantPage(send, R.id.rbTimeLimit, com.melteren.watermeter.family.device.activity.product.bluetoothLock.fragment.AuthTimeLimitFragment.class);
        ((EditText) page.findViewById(R.id.etPhone)).setText("13900000009");

        // a time already past: the server gives no password
        pick(send, page.findViewById(R.id.rl_start_time), -3);
        pick(send, page.findViewById(R.id.rl_end_time), -1);
        HomeSession.idle();
        page.findViewById(R.id.tvGenPwd).performClick();
        waitFor(() -> "grant time not valid".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertEquals(0, keys.size());

        // from today for two days: the lock password of the grant is shown
        pick(send, page.findViewById(R.id.rl_start_time), 0);
        pick(send, page.findViewById(R.id.rl_end_time), 2);
        HomeSession.idle();
        page.findViewById(R.id.tvGenPwd).performClick();
        final TextView password = page.findViewById(R.id.tvPwd);
        // A password of six characters on screen means the server's answer has arrived.
        waitFor(() -> password.getText().length() == 6);
        JsonObject key = keys.get(0).getAsJsonObject();
        assertEquals(password.getText().toString(), key.get("authorizationKey").getAsString());
        // The time-limit grant is stored with authorizationType 2 and the end time as shown.
        assertEquals(2, key.get("authorizationType").getAsInt());
        assertEquals(((TextView) page.findViewById(R.id.tv_end_time)).getText().toString(), key.get("endTime").getAsString());
    }

    @Test
    public void singleAndClearPasswordsGranted() throws Exception {
        JsonObject device = lock(53, "Porch lock", "DH0058", "11:22:33:44:55:58", new JsonObject());
        final JsonArray keys = session.server.store.<JsonArray>table(LockArea.KEYS).computeIfAbsent(device.get("deviceId").getAsString(), k -> new JsonArray());
        BluetoothLockMainActivity main = openLock(device);
        BluetoothLockSendPwdActivity send = follow(main, R.id.ll_sendpass, BluetoothLockSendPwdActivity.class);
        // Tabs and pages are paired by index: the single-use tab goes with AuthSingleFragment and
        // the clear tab with AuthClearFragment.
        int[] tabs = {R.id.rbSingle, R.id.rbClear};
        Class<?>[] pages = {com.melteren.watermeter.family.device.activity.product.bluetoothLock.fragment.AuthSingleFragment.class,
                com.melteren.watermeter.family.device.activity.product.bluetoothLock.fragment.AuthClearFragment.class};
        // Each pass asks for one password on one page; both passes go to the same lock, so keys
        // grows by one each time.
        for (int i = 0; i < 2; i++) {
            View page = grantPage(send, tabs[i], pages[i]);
            ((EditText) page.findViewById(R.id.etPhone)).setText("13900000010");
            HomeSession.idle();
            page.findViewById(R.id.tvGenPwd).performClick();
            final TextView password = page.findViewById(R.id.tvPwd);
            waitFor(() -> password.getText().length() == 6);
            // After pass i the lock holds i + 1 keys, and the newest key holds the password that
            // was shown.
            assertEquals(i + 1, keys.size());
            assertEquals(password.getText().toString(), keys.get(i).getAsJsonObject().get("authorizationKey").getAsString());
        }
    }

    @Test
    public void sendPasswordsOpensWhileTheLockInfoIsMissing() throws Exception {
        JsonObject device = lock(53, "Yard lock", "DH0059", "11:22:33:44:55:59", new JsonObject());
        // The lock's info is removed from the LOCKS table, so the server no longer knows it.
        session.server.store.<JsonObject>table(LockArea.LOCKS).remove(device.get("deviceId").getAsString());
        // Built here without openLock, whose wait for lockInfo would never end once the info is
        // gone.
        BluetoothLockMainActivity main = Robolectric.buildActivity(BluetoothLockMainActivity.class, SmartDeviceStart.open(session, device)).setup().get();
        // the server does not know the lock: its info stays unloaded
        waitFor(() -> "no such lock".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // follow itself asserts that the send-password screen opens despite the missing info.
        follow(main, R.id.ll_sendpass, BluetoothLockSendPwdActivity.class);
        // the card keys wait for the lock's permissions
        main.findViewById(R.id.ll_card).performClick();
        // Tapping card keys starts no screen while the lock's permissions are not loaded.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** Taps a grant tab of the send-password screen and answers the view of its page. */
    static View grantPage(BluetoothLockSendPwdActivity send, int tab, Class<?> pageClass) {
        // The tab click shows that page's fragment; the fragments are then searched by class.
        send.findViewById(tab).performClick();
        View page = null;
        // When several fragments match, the last one wins, and null is returned when none matches.
        for (android.support.v4.app.Fragment f : send.getSupportFragmentManager().getFragments()) {
            if (pageClass.isInstance(f)) page = f.getView();
        }
        return page;
    }
}
