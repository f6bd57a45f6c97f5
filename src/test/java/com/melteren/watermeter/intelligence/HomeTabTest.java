/*
 * Drives the home tab of the main screen under Robolectric against a stub server session. Each
 * test seeds homes, rooms, devices, adverts or bindings into the server store, then starts the
 * tab, clicks through its lists, popups and dialogs, and checks the screens started and what the
 * store holds afterwards. Seeding has to come before startHomeTab, because the tab loads only
 * after that helper fires the network callbacks. Asynchronous results are awaited with waitFor.
 * Started intents are read in order from the host activity's shadow, so any earlier ones must be
 * drained first.
 */
package com.melteren.watermeter.intelligence;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melteren.watermeter.MainActivity;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.bean.SmartHomeList;
import com.melteren.watermeter.customView.InputDialog;
import com.melteren.watermeter.family.HomeSession;
import com.melteren.watermeter.family.activity.FamilyDetailsActivity;
import com.melteren.watermeter.family.activity.FamilyManagerActivity;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.family.device.activity.CommonDeviceManagerActivity;
import com.melteren.watermeter.family.device.activity.DeviceScanActivity;
import com.melteren.watermeter.family.device.activity.DeviceSelectActivity;
import com.melteren.watermeter.family.device.activity.product.bean.DeviceStatusUpdateModel;
import com.melteren.watermeter.family.device.activity.product.bluetoothLock.BluetoothLockDiscoverAndAddActivity;
import com.melteren.watermeter.family.device.activity.product.multi_gatway.MultifuncationGatwayNetworkSettingActivity;
import com.melteren.watermeter.family.device.activity.product.onu_gatway.OnuGatwayNetworkSettingActivity;
import com.melteren.watermeter.family.device.activity.product.qualerix.QualerixSearchActivity;
import com.melteren.watermeter.family.device.activity.product.remote_control.tuya.TYNetworkSettingActivity;
import com.melteren.watermeter.personal.activity.UserAddDeviceActivity;
import com.melteren.watermeter.family.device.activity.product.GatewayDeviceListActivity;
import com.melteren.watermeter.family.device.activity.product.bluetoothLock.BluetoothLockMainActivity;
import com.melteren.watermeter.family.device.activity.product.camera.device.MVideoActivity;
import com.melteren.watermeter.family.device.activity.product.camera_boguan.MVideoBoguanActivity;
import com.melteren.watermeter.family.device.activity.product.controller.activity.ControllerMainActivity;
import com.melteren.watermeter.family.device.activity.product.curtain.CurtainActivity;
import com.melteren.watermeter.family.device.activity.product.magicCube.activity.MagicCubeMainActivity;
import com.melteren.watermeter.family.device.activity.product.magnet.MagnetSensorActivity;
import com.melteren.watermeter.family.device.activity.product.meter.MeterActivity;
import com.melteren.watermeter.family.device.activity.product.motion.HumanBodySensorActivity;
import com.melteren.watermeter.family.device.activity.product.natGas.NatGasSensorActivity;
import com.melteren.watermeter.family.device.activity.product.onu_gatway.OnuMainActivity;
import com.melteren.watermeter.family.device.activity.product.qualerix.QualerixMainActivity;
import com.melteren.watermeter.family.device.activity.product.remote_control.RCConfigNetworkByBluetoothActivity;
import com.melteren.watermeter.family.device.activity.product.remote_control.tuya.TYHomeDeviceActivity;
import com.melteren.watermeter.family.device.activity.product.smartSocket.SmartSocketMainActivity;
import com.melteren.watermeter.family.device.activity.product.smoke.SmokeSensorActivity;
import com.melteren.watermeter.family.device.activity.product.switchs.SwitchDoubleKeyActivity;
import com.melteren.watermeter.family.device.activity.product.switchs.SwitchSingleKeyActivity;
import com.melteren.watermeter.family.device.activity.product.switchs.WirelessSwitchActivity;
import com.melteren.watermeter.family.device.activity.product.tempHumidity.TempHumidityActivity;
import com.melteren.watermeter.family.device.activity.product.waterSensor.WaterSensorActivity;
import com.melteren.watermeter.stubserver.AppServer;
import com.melteren.watermeter.stubserver.HomePageArea;
import com.melteren.watermeter.stubserver.Screen;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.melteren.watermeter.family.HomeSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home tab (IntelligenceFragment, the home of the default resources): the home and its common
 * devices loaded once the network is up, a device's status push shown on the common devices, a
 * room's devices, switching to another home, the other
 * home taken when the current one is deleted in the family details, each device
 * type opening its screen, the add flow of each type of the add-device list, the common device
 * manager, a TV box's login QR code scanned, and the long-press operations on a room's device
 * (move, rename, set common, delete; a camera with sub-devices is kept, a speaker is unbound first).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    /**
     * A fresh session for each test, created in setUp and stopped in tearDown.
     */
    private HomeSession session;
    /**
     * The user's current home, taken from the server store; tests add devices and rooms straight
     * into it before the tab loads.
     */
    private AppServer.Home home;
    /**
     * Set by startHomeTab and read by the tests for started intents; it is null until that helper
     * runs.
     */
    private FragmentActivity host;

    @Before
    public void setUp() throws Exception {
        // Each test logs in this account on a new session, so no store data carries over between
        // tests.
        session = HomeSession.start("13800000051");
        // Looked up by the user's homeId, so this is the home the tab shows first.
        home = session.server.store.homes.get(session.user.homeId);
    }

    @After
    public void tearDown() {
        // Pairs with setUp so each test's session is closed before the next one starts.
        session.stop();
    }

    @Test
    public void commonDevicesAndRoomDevicesFromTheServer() throws Exception {
        // The home's first room, which the room list is expected to show at position 0.
        AppServer.Room livingRoom = home.rooms.get(0);
        // Flag 2 marks a common device, and only the plug gets it here, so the common list holds
        // this device plus the manager tile.
        JsonObject plug = device(30, "Plug", livingRoom, 2);
        // Flag 0 keeps the door out of the common list while still placing it in the living room.
        device(22, "Door", livingRoom, 0);
        // A device with no room, used to check that it stays out of the living room's device list.
        device(26, "Curtain", null, 0);

        IntelligenceFragment tab = startHomeTab();
        final RecyclerView common = (RecyclerView) tab.getView().findViewById(R.id.rvCommonDevice);
        // the common device and the manager tile
        waitFor(() -> common.getAdapter() != null && common.getAdapter().getItemCount() == 2);
        assertEquals("我的家", ((TextView) tab.getView().findViewById(R.id.tvHomeName)).getText().toString());
        // On a common tile, the device-type view shows the name the device was seeded with.
        assertEquals("Plug", ((TextView) HomeSession.itemView(common, 0).findViewById(R.id.tvDeviceType)).getText().toString());

        HomeSession.itemView(common, 0).performClick();
        // getNextStartedActivity hands back the oldest intent not yet read, which works here
        // because startHomeTab drained the set-up screens.
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(SmartSocketMainActivity.class.getName(), open.getComponent().getClassName());
        // The device reaches its screen as the parcelable "object" extra, and its id must be the
        // one the store gave it.
        assertEquals(plug.get("deviceId").getAsLong(), ((FamilyDeviceList.FamilyDevice) open.getParcelableExtra("object")).getDeviceId());
        HomeSession.itemView(common, 1).performClick();
        // The last tile, position 1 of 2, opens the common device manager instead of a device.
        assertEquals(CommonDeviceManagerActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        // rooms: the living room, then the default room the tab appends
        final RecyclerView rooms = (RecyclerView) tab.getView().findViewById(R.id.rvRoomList);
        // Two rows: the seeded living room, then the default room the tab adds.
        waitFor(() -> rooms.getAdapter() != null && rooms.getAdapter().getItemCount() == 2);
        HomeSession.itemView(rooms, 0).performClick();
        final RecyclerView roomDevices = (RecyclerView) tab.getView().findViewById(R.id.rvRoomDevice);
        // The door and the plug both count, whatever their flag; the roomless curtain must not, as
        // the check below shows.
        waitFor(() -> roomDevices.getAdapter() != null && roomDevices.getAdapter().getItemCount() == 2);
        assertEquals("客厅", ((TextView) tab.getView().findViewById(R.id.tvRoomName)).getText().toString());
        // HomeSession.positionOf is expected to give a negative position when no row shows the
        // name.
        assertFalse(HomeSession.positionOf(roomDevices, R.id.tvDeviceName, "Curtain") >= 0);
    }

    @Test
    public void statusPushShowsTheCommonDeviceOnline() throws Exception {
        JsonObject plug = device(30, "Plug", home.rooms.get(0), 2);
        IntelligenceFragment tab = startHomeTab();
        final RecyclerView common = (RecyclerView) tab.getView().findViewById(R.id.rvCommonDevice);
        waitFor(() -> common.getAdapter() != null && common.getAdapter().getItemCount() == 2);
        DeviceStatusUpdateModel status = new DeviceStatusUpdateModel();
        // The status model carries only the device id, which is enough to pick out the matching
        // common row.
        status.setDeviceId(plug.get("deviceId").getAsInt());
        // The assertion follows the post with no wait, so the row's state text has to change
        // before post returns.
        EventBus.getDefault().post(status);
        assertEquals(host.getString(R.string.device_online), ((TextView) HomeSession.itemView(common, 0).findViewById(R.id.tvDeviceState)).getText().toString());
    }

    @Test
    public void theBannerShowsTheAdvertOfTheHomeTabsSlot() throws Exception {
        // Two adverts fill slots 1 and 2, and only slot 1's image is expected in the banner.
        for (int position = 1; position <= 2; position++) {
            JsonObject advert = new JsonObject();
            advert.addProperty("advertId", position);
            advert.addProperty("position", position);
            advert.addProperty("advertImgURL", "http://127.0.0.1/advert" + position + ".png");
            // Each advert is keyed in the store by its slot number as a string.
            session.server.store.table(HomePageArea.ADVERTS).put(String.valueOf(position), advert);
        }
        IntelligenceFragment tab = startHomeTab();
        View banner = tab.getView().findViewById(R.id.imgAdvert);
        // Glide's request keeps its URL in the private field "model", so reflection is the only
        // way to see what the banner loads.
        java.lang.reflect.Field model = com.bumptech.glide.request.GenericRequest.class.getDeclaredField("model");
        // The field is private, so it has to be made accessible before model.get can read it.
        model.setAccessible(true);
        // what Glide draws into the banner
        waitFor(() -> banner.getTag() instanceof com.bumptech.glide.request.GenericRequest
                && "http://127.0.0.1/advert1.png".equals(model.get(banner.getTag())));
    }

    @Test
    public void switchedHomeShowsItsOwnRoomsAndDevices() throws Exception {
        device(30, "Plug", home.rooms.get(0), 2);
        // A second home for the same user. Its first room is renamed so the room list check can
        // tell the two homes apart.
        final AppServer.Home office = session.server.store.addHome(session.user, "Office");
        office.rooms.get(0).roomName = "会议室";
        // Flag 2 makes the printer plug the office's only common device, so it should sit at
        // position 0 after the switch.
        session.device(office.homeId, office.rooms.get(0), 31, "Printer plug", 2);

        IntelligenceFragment tab = startHomeTab();
        final RecyclerView common = (RecyclerView) tab.getView().findViewById(R.id.rvCommonDevice);
        waitFor(() -> common.getAdapter() != null && common.getAdapter().getItemCount() == 2);
        // Lets pending work finish so the home popup opens with the home list already loaded.
        HomeSession.idle();
        tab.getView().findViewById(R.id.tvHomeName).performClick();
        // The home chooser is a PopupWindow whose list has id lv.
        ListView homes = (ListView) latestPopup().getContentView().findViewById(R.id.lv);
        int position = -1;
        // The office row is found by name because the test does not fix the order of homes. If it
        // is missing, position stays -1 and getView fails.
        for (int i = 0; i < homes.getAdapter().getCount(); i++) {
            if ("Office".equals(((SmartHomeList.SmartHome) homes.getAdapter().getItem(i)).getHomeName())) position = i;
        }
        // The item click passes the row's view and uses its position as the id too.
        homes.performItemClick(homes.getAdapter().getView(position, null, homes), position, position);

        // Switching homes writes the chosen home id into the app's user info.
        assertEquals(office.homeId, MyApp.getInstance().getUserInfo().getHomeId());
        final TextView homeName = (TextView) tab.getView().findViewById(R.id.tvHomeName);
        assertEquals("Office", homeName.getText().toString());
        // The office's devices load after the switch, so this waits rather than asserting at once.
        waitFor(() -> HomeSession.positionOf(common, R.id.tvDeviceType, "Printer plug") == 0);
        final RecyclerView rooms = (RecyclerView) tab.getView().findViewById(R.id.rvRoomList);
        waitFor(() -> HomeSession.positionOf(rooms, R.id.tvRoomName, "会议室") == 0);
    }

    @Test
    public void commonDevicesManagedByDeviceAndByRoom() throws Exception {
        // The lamp starts as a common device, while the fan below starts with flag 0.
        final JsonObject lamp = device(30, "Lamp", home.rooms.get(0), 2);
        final JsonObject fan = device(31, "Fan", home.rooms.get(0), 0);
        // The curtain has no room, so the manager lists it under the default room.
        final JsonObject curtain = device(26, "Curtain", null, 0);
        IntelligenceFragment tab = startHomeTab();
        final RecyclerView common = (RecyclerView) tab.getView().findViewById(R.id.rvCommonDevice);
        waitFor(() -> common.getAdapter() != null && common.getAdapter().getItemCount() == 2);
        // Position 1 is the manager tile, because the lamp is the only common device.
        HomeSession.itemView(common, 1).performClick();

        // The manager is built from the intent the tile click started, so it gets the same extras.
        org.robolectric.android.controller.ActivityController<CommonDeviceManagerActivity> controller =
                Robolectric.buildActivity(CommonDeviceManagerActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        final RecyclerView rooms = (RecyclerView) controller.get().findViewById(R.id.rv);
        // the living room with its two devices, the default room with the curtain
        waitFor(() -> rooms.getAdapter() != null && rooms.getAdapter().getItemCount() == 5);
        // Clicking a device row toggles its flag: the fan goes from 0 to 2, and the lamp below
        // goes from 2 to 1, not to 0.
        HomeSession.itemView(rooms, HomeSession.positionOf(rooms, R.id.tvDeviceName, "Fan")).performClick();
        waitFor(() -> fan.get("deviceFlag").getAsInt() == 2);
        HomeSession.itemView(rooms, HomeSession.positionOf(rooms, R.id.tvDeviceName, "Lamp")).performClick();
        waitFor(() -> lamp.get("deviceFlag").getAsInt() == 1);
        // Clicking the default room's header row flags the devices in it, which here is just the
        // curtain.
        HomeSession.itemView(rooms, HomeSession.positionOf(rooms, R.id.tvRoomName, tab.getString(R.string.default_room))).performClick();
        waitFor(() -> curtain.get("deviceFlag").getAsInt() == 2);

        // back on the home tab, the common devices are those flagged now
        controller.pause().stop().destroy();
        // Three tiles: the fan, the curtain and the manager tile, with the lamp dropped.
        waitFor(() -> common.getAdapter().getItemCount() == 3
                && HomeSession.positionOf(common, R.id.tvDeviceType, "Fan") >= 0
                && HomeSession.positionOf(common, R.id.tvDeviceType, "Curtain") >= 0);
    }

    @Test
    public void tvBoxQrCodeScannedLogsTheUserInThere() throws Exception {
        IntelligenceFragment tab = startHomeTab();
        // The scan button starts the scanner, and its intent is taken next so a result can be sent
        // back.
        tab.getView().findViewById(R.id.imgScan).performClick();
        Intent scan = shadowOf(host).getNextStartedActivity();
        // Sends back a result as if the scanner returned. The text after the "tvlogin" prefix,
        // BOX42, is the box the tab logs the user into.
        shadowOf(host).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("qr_scan_result", "tvloginBOX42"));
        final Map<String, Object> logins = session.server.store.table(HomePageArea.TV_LOGINS);
        waitFor(() -> logins.containsKey("BOX42"));
        // The store maps the box id to the id of the user who scanned.
        assertEquals(session.user.userId, logins.get("BOX42"));
    }

    @Test
    public void deletingTheCurrentHomeMovesTheHomeTabToTheOther() throws Exception {
        final AppServer.Home office = session.server.store.addHome(session.user, "Office");
        session.device(office.homeId, office.rooms.get(0), 31, "Printer plug", 2);
        IntelligenceFragment tab = startHomeTab();
        final TextView homeName = (TextView) tab.getView().findViewById(R.id.tvHomeName);
        // The tab has to show the first home before that home is deleted; otherwise the switch
        // could not be seen.
        waitFor(() -> "我的家".contentEquals(homeName.getText()));

        // The family manager runs without an intent while the tab's host stays alive, so the tab
        // must pick up the deletion by itself.
        FamilyManagerActivity manager = Robolectric.buildActivity(FamilyManagerActivity.class).setup().get();
        final RecyclerView homes = (RecyclerView) manager.findViewById(R.id.rvRoomList);
        // Both homes are listed, so the first one can be picked by name.
        waitFor(() -> homes.getAdapter() != null && homes.getAdapter().getItemCount() == 2);
        HomeSession.itemView(homes, HomeSession.positionOf(homes, R.id.tvFamilyName, "我的家")).performClick();
        org.robolectric.android.controller.ActivityController<FamilyDetailsActivity> details =
                Robolectric.buildActivity(FamilyDetailsActivity.class, shadowOf(manager).getNextStartedActivity()).setup();
        // Delete opens an InputDialog, and its confirm button is clicked next.
        details.get().findViewById(R.id.tvDeleteFamily).performClick();
        ((InputDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.btn_sure).performClick();
        // The details screen finishing is taken as the sign that the delete has gone through.
        waitFor(details.get()::isFinishing);
        // Tears down the details screen so the tab's host is the active screen again.
        details.pause().stop().destroy();

        final RecyclerView common = (RecyclerView) tab.getView().findViewById(R.id.rvCommonDevice);
        // The tab falls back to the remaining home, showing its name and its common device.
        waitFor(() -> "Office".contentEquals(homeName.getText())
                && HomeSession.positionOf(common, R.id.tvDeviceType, "Printer plug") == 0);
        assertEquals(office.homeId, MyApp.getInstance().getUserInfo().getHomeId());
    }

    @Test
    public void eachDeviceTypeOpensItsScreen() throws Exception {
        // Maps each device type code to the screen its common tile should open. A null entry means
        // the click should open nothing.
        Object[][] table = {
                {6, MeterActivity.class}, {8, MeterActivity.class}, {11, MeterActivity.class}, {12, MeterActivity.class},
                {15, MeterActivity.class}, {16, MeterActivity.class}, {17, MeterActivity.class}, {18, MeterActivity.class},
                {19, MeterActivity.class}, {20, MeterActivity.class}, {10, ControllerMainActivity.class},
                {21, GatewayDeviceListActivity.class}, {37, GatewayDeviceListActivity.class}, {22, MagnetSensorActivity.class},
                {23, HumanBodySensorActivity.class}, {24, WirelessSwitchActivity.class}, {34, WirelessSwitchActivity.class},
                {35, WirelessSwitchActivity.class}, {25, TempHumidityActivity.class}, {26, CurtainActivity.class},
                {27, SmokeSensorActivity.class}, {28, WaterSensorActivity.class}, {29, NatGasSensorActivity.class},
                {30, SmartSocketMainActivity.class}, {31, SmartSocketMainActivity.class}, {32, SwitchSingleKeyActivity.class},
                {43, SwitchSingleKeyActivity.class}, {33, SwitchDoubleKeyActivity.class}, {44, SwitchDoubleKeyActivity.class},
                {38, BluetoothLockMainActivity.class}, {41, BluetoothLockMainActivity.class}, {53, BluetoothLockMainActivity.class},
                {42, MagicCubeMainActivity.class}, {45, MVideoActivity.class}, {48, QualerixMainActivity.class},
                {49, TYHomeDeviceActivity.class}, {50, RCConfigNetworkByBluetoothActivity.class}, {51, OnuMainActivity.class},
                {123, MVideoBoguanActivity.class}, {52, null}, {122, null},
        };
        for (Object[] row : table) {
            // Each type is seeded as a common device named "type N", so its tile can be found by
            // text.
            device((Integer) row[0], "type " + row[0], home.rooms.get(0), 2);
        }
        IntelligenceFragment tab = startHomeTab();
        final RecyclerView common = (RecyclerView) tab.getView().findViewById(R.id.rvCommonDevice);
        // One tile per table row, plus the manager tile.
        waitFor(() -> common.getAdapter() != null && common.getAdapter().getItemCount() == table.length + 1);
        // The list is laid out 1080 wide and 40000 tall so every tile gets a view holder, since
        // the local positionOf only sees bound rows.
        common.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        common.layout(0, 0, 1080, 40000);
        // Mismatches are collected so one run reports every wrong type, not only the first.
        List<String> wrong = new ArrayList<>();
        for (Object[] row : table) {
            int position = positionOf(common, R.id.tvDeviceType, "type " + row[0]);
            common.findViewHolderForAdapterPosition(position).itemView.performClick();
            Intent started = shadowOf(host).getNextStartedActivity();
            String expected = row[1] == null ? null : ((Class<?>) row[1]).getName();
            String got = started == null ? null : started.getComponent().getClassName();
            // A null expectation passes only if nothing started. For example, type 52 gets an
            // entry such as "52 -> SomeActivity" if its click opens a screen.
            if (expected == null ? got != null : !expected.equals(got)) wrong.add(row[0] + " -> " + got);
        }
        assertEquals("types opening the wrong screen", new ArrayList<String>(), wrong);
    }

    @Test
    public void roomDeviceMovedRenamedMadeCommonAndDeleted() throws Exception {
        AppServer.Room livingRoom = home.rooms.get(0);
        // Adds a bedroom straight into the home, so the room list has three rows: living room,
        // bedroom and default room.
        AppServer.Room bedroom = room("卧室");
        final JsonObject door = device(22, "Door", livingRoom, 0);
        final JsonObject plug = device(30, "Plug", livingRoom, 0);

        IntelligenceFragment tab = startHomeTab();
        final RecyclerView rooms = (RecyclerView) tab.getView().findViewById(R.id.rvRoomList);
        // Three rooms must be listed before the living room is picked by name.
        waitFor(() -> rooms.getAdapter() != null && rooms.getAdapter().getItemCount() == 3);
        HomeSession.itemView(rooms, HomeSession.positionOf(rooms, R.id.tvRoomName, "客厅")).performClick();
        final RecyclerView devices = (RecyclerView) tab.getView().findViewById(R.id.rvRoomDevice);
        waitFor(() -> devices.getAdapter() != null && devices.getAdapter().getItemCount() == 2);

        // move the door to the bedroom: the move list is "custom" then the home's rooms
        longPress(devices, "Door").findViewById(R.id.tvMove).performClick();
        // The move popup lists the target rooms, and the bedroom is chosen by its name.
        RecyclerView targets = (RecyclerView) latestPopup().getContentView().findViewById(R.id.rvMove);
        HomeSession.itemView(targets, HomeSession.positionOf(targets, R.id.tvRoomName, "卧室")).performClick();
        // The move shows in the store as the door's new roomId.
        waitFor(() -> door.get("roomId").getAsLong() == bedroom.roomId);
        // Only the plug is left in the living room's list.
        waitFor(() -> devices.getAdapter().getItemCount() == 1);

        // The same popup content is used twice: tvMore shows the rename entry, which is then
        // clicked.
        View menu = longPress(devices, "Plug");
        menu.findViewById(R.id.tvMore).performClick();
        menu.findViewById(R.id.tvReName).performClick();
        // The rename dialog is the latest dialog; its input field is filled directly before
        // confirming.
        InputDialog rename = (InputDialog) ShadowDialog.getLatestDialog();
        rename.inputEdit.setText("Desk plug");
        rename.findViewById(R.id.btn_sure).performClick();
        waitFor(() -> "Desk plug".equals(plug.get("deviceName").getAsString()));

        // Setting the plug as common changes its flag from 0 to 2.
        longPress(devices, "Desk plug").findViewById(R.id.tvCommon).performClick();
        waitFor(() -> plug.get("deviceFlag").getAsInt() == 2);

        longPress(devices, "Desk plug").findViewById(R.id.tvDelete).performClick();
        // Delete removes the plug's row from the store's devices table.
        waitFor(() -> stored(plug) == null);
        // After the last device goes, either the list is empty or the not-found view is shown.
        waitFor(() -> devices.getAdapter().getItemCount() == 0 || tab.getView().findViewById(R.id.llDeviceNotFound).getVisibility() == View.VISIBLE);
        assertNull(stored(plug));
    }

    @Test
    public void addDeviceListOpensEachAddFlow() throws Exception {
        IntelligenceFragment tab = startHomeTab();
        tab.getView().findViewById(R.id.imgAddDevice).performClick();
        Intent select = shadowOf(host).getNextStartedActivity();
        // The select screen is built from the intent the add button started, so it runs with the
        // tab's extras.
        DeviceSelectActivity selectActivity = Robolectric.buildActivity(DeviceSelectActivity.class, select).setup().get();
        final RecyclerView types = (RecyclerView) selectActivity.findViewById(R.id.rvDeviceList);
        // The device types come from the server's catalogue, so this waits for at least one row.
        waitFor(() -> types.getAdapter().getItemCount() > 0);
        // A 20000-tall layout binds every type row so the local positionOf can find each name.
        types.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        types.layout(0, 0, 1080, 20000);
        // type name of the server's catalogue -> the add flow it opens (30 and 6 by their class)
        Object[][] table = {
                {"多功能网关", MultifuncationGatwayNetworkSettingActivity.class}, {"ONU网关", OnuGatwayNetworkSettingActivity.class},
                {"万能遥控", TYNetworkSettingActivity.class}, {"蓝牙门锁", BluetoothLockDiscoverAndAddActivity.class},
                {"远程门锁", BluetoothLockDiscoverAndAddActivity.class}, {"蓝牙红外遥控", RCConfigNetworkByBluetoothActivity.class},
                {"智能音箱", QualerixSearchActivity.class}, {"扫码添加", DeviceScanActivity.class},
                {"网关子设备", DeviceScanActivity.class}, {"表计", UserAddDeviceActivity.class},
                {"智能插座", DeviceScanActivity.class}, {"蓝牙水表", UserAddDeviceActivity.class},
        };
        // Collects every type that opens the wrong flow, so all of them are reported in one run.
        List<String> wrong = new ArrayList<>();
        for (Object[] row : table) {
            // The local positionOf throws if a name is not in the catalogue, so a missing type
            // fails the test.
            int position = positionOf(types, R.id.tvDeviceName, (String) row[0]);
            types.findViewHolderForAdapterPosition(position).itemView.performClick();
            Intent started = shadowOf(selectActivity).getNextStartedActivity();
            String got = started == null ? null : started.getComponent().getClassName();
            // Every row here expects a screen, so a click that starts nothing is recorded as "name
            // -> null".
            if (!((Class<?>) row[1]).getName().equals(got)) wrong.add(row[0] + " -> " + got);
        }
        assertEquals("add flows", new ArrayList<String>(), wrong);
        // The remote lock opens the same flow as the Bluetooth lock, so it is told apart by its
        // extra.
        int lock = positionOf(types, R.id.tvDeviceName, "远程门锁");
        types.findViewHolderForAdapterPosition(lock).itemView.performClick();
        // The remote lock passes lock_type 53, the same code the screen table maps to the lock's
        // main screen.
        assertEquals(53, shadowOf(selectActivity).getNextStartedActivity().getIntExtra("lock_type", 0));
    }

    @Test
    public void deleteRefusedForACameraWithSubDevicesAndASpeakerUnboundFirst() throws Exception {
        AppServer.Room livingRoom = home.rooms.get(0);
        JsonObject camera = device(45, "Camera", livingRoom, 0);
        // The sensor's gatewayId points at the camera, which makes it one of the camera's
        // sub-devices.
        device(22, "Hub sensor", livingRoom, 0).addProperty("gatewayId", camera.get("deviceId").getAsLong());
        JsonObject speaker = device(48, "Speaker", livingRoom, 0);
        // The hardware id ties the stored speaker to the binding made on the next line.
        speaker.addProperty("hardwareId", "speaker-9");
        // Binds the speaker on the speaker service under this user's "qx-" account, so its delete
        // has a binding to clear.
        HomeSession.qualerix().getRapi().bindDevice("qx-" + session.user.userId, "speaker-9", "type-1", "Speaker");

        IntelligenceFragment tab = startHomeTab();
        final RecyclerView rooms = (RecyclerView) tab.getView().findViewById(R.id.rvRoomList);
        waitFor(() -> rooms.getAdapter() != null && rooms.getAdapter().getItemCount() == 2);
        HomeSession.itemView(rooms, 0).performClick();
        final RecyclerView devices = (RecyclerView) tab.getView().findViewById(R.id.rvRoomDevice);
        // The camera, its sub-device and the speaker are all in the living room.
        waitFor(() -> devices.getAdapter() != null && devices.getAdapter().getItemCount() == 3);

        longPress(devices, "Camera").findViewById(R.id.tvDelete).performClick();
        final String subDevicesFirst = tab.getString(R.string.delete_sub_device_first);
        // Deleting a camera that has a sub-device is refused with a toast.
        waitFor(() -> subDevicesFirst.equals(ShadowToast.getTextOfLatestToast()));
        // The refusal leaves the camera in the store.
        assertNotNull(stored(camera));

        longPress(devices, "Speaker").findViewById(R.id.tvDelete).performClick();
        // The speaker's delete goes through and removes its store row.
        waitFor(() -> stored(speaker) == null);
    }

    /**
     * Reads the device's row by its id as a string; null means it has been deleted.
     */
    private Object stored(JsonObject device) {
        return session.server.store.table(HomePageArea.DEVICES).get(device.get("deviceId").getAsString());
    }

    /** Long-presses the device's row of the room list; returns the operation popup's content. */
    private View longPress(RecyclerView list, String name) throws Exception {
        // Rows can be rebound after an earlier action, such as a rename, so this lets pending work
        // run and waits for the name.
        HomeSession.idle();
        waitFor(() -> HomeSession.positionOf(list, R.id.tvDeviceName, name) >= 0);
        // Reads the position again after the wait, since the row may have moved.
        int position = HomeSession.positionOf(list, R.id.tvDeviceName, name);
        HomeSession.itemView(list, position).performLongClick();
        // The menu is the newest popup, so it has to be read right after the long-press.
        return latestPopup().getContentView();
    }

    /**
     * Takes the newest popup shown anywhere in the app, so callers read it right after the action
     * that opens it.
     */
    private static PopupWindow latestPopup() {
        return shadowOf(MyApp.getInstance()).getLatestPopupWindow();
    }

    /** The home tab of MainActivity (after the login), once the system reports the network as available. */
    private IntelligenceFragment startHomeTab() throws Exception {
        // Points the API host at the loopback address before MainActivity is built, so the
        // requests it makes go there.
        ApiUrls.HOST = "127.0.0.1";
        host = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Answers the permission request the main screen makes when it starts.
        Screen.answerPermissionRequest(host);
        HomeSession.idle();
        IntelligenceFragment tab = null;
        // Picks the IntelligenceFragment from the host's fragments; tab stays null if there is
        // none.
        for (Fragment fragment : host.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof IntelligenceFragment) tab = (IntelligenceFragment) fragment;
        }
        ConnectivityManager cm = (ConnectivityManager) host.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Fires onAvailable on every registered network callback, which is what starts the tab's
        // loading.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            callback.onAvailable(ShadowNetwork.newInstance(1));
        }
        // what the main screen started for itself (its permission and set-up screens)
        while (shadowOf(host).getNextStartedActivity() != null) ;
        // The started-intent queue is empty now, so a test's next read sees only intents from its
        // own clicks.
        return tab;
    }

    /** The position of the row whose text view shows the name, in a list already laid out. */
    private static int positionOf(RecyclerView list, int textViewId, String name) {
        // Only rows with a bound view holder are checked; unbound rows give a null holder and are
        // skipped.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            TextView text = holder == null ? null : (TextView) holder.itemView.findViewById(textViewId);
            if (text != null && name.contentEquals(text.getText())) return i;
        }
        // A name not on any bound row fails the test here, so callers never get an invalid
        // position.
        throw new AssertionError("no row " + name);
    }

    /**
     * Seeds into the current home. A null room leaves the device out of every room, and flag 2
     * makes it common.
     */
    private JsonObject device(int type, String name, AppServer.Room room, int flag) {
        return session.device(home.homeId, room, type, name, flag);
    }

    /**
     * The room gets a new store id and is added to the home's room list, so the tab sees it only
     * if it loads afterwards.
     */
    private AppServer.Room room(String name) {
        AppServer.Room room = new AppServer.Room();
        room.roomId = session.server.store.newId();
        room.roomName = name;
        room.homeId = home.homeId;
        home.rooms.add(room);
        return room;
    }
}
