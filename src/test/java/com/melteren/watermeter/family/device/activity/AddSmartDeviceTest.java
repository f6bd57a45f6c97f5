/*
 * Robolectric tests of the final steps of adding a device, run against a stub server for a fresh
 * HomeSession per test. Devices the app must find are created straight in the store with
 * DeviceArea.newDevice, and push events come from a PushSession for the session user. Each test
 * builds the activity that a flow opens, sometimes from the intent captured in the step before,
 * and checks the outcome in the store's DEVICES or JOINING tables or in the scan screen's state
 * and toast.
 */
package com.melteren.watermeter.family.device.activity;

import android.content.Intent;
import android.widget.TextView;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.PushSession;
import com.melteren.watermeter.R;
import com.melteren.watermeter.family.HomeSession;
import com.melteren.watermeter.stubserver.DeviceArea;
import com.melteren.watermeter.stubserver.AppServer;
import com.melteren.watermeter.stubserver.HomePageArea;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static com.melteren.watermeter.family.HomeSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The last steps of the add flows: a gateway sub-device (the add-device list's plug) joined
 * through the home's gateway, announced by the push and added; turned back when the home has no
 * gateway; a device of another home added by its QR code; a found device named and put in a room
 * of the home.
 */
@RunWith(RobolectricTestRunner.class)
public class AddSmartDeviceTest {

    private HomeSession session;

    @Before
    public void setUp() throws Exception {
        session = HomeSession.start("13800000041");
    }

    @After
    public void tearDown() {
        session.stop();
    }

    @Test
    public void subDeviceJoinsThroughTheHomeGatewayAndIsAdded() throws Exception {
        JsonObject posted = new JsonObject();
        posted.addProperty("deviceType", 21);
        posted.addProperty("deviceName", "Gateway");
        posted.addProperty("hardwareId", "A0:B1:C2:D3:E4:F5");
        // A type-21 device in the session user's home acts as the home's gateway; its hardwareId
        // is matched by the plug's gatewayMac later.
        final JsonObject gateway = DeviceArea.newDevice(session.server.store, session.user.homeId, null, posted);

        // the plug's row of the add-device list (type 30: through a gateway, access mode 1)
        Intent scan = new Intent(MyApp.getInstance(), DeviceScanActivity.class)
                .putExtra("deviceType", 30).putExtra("gateway_id", -1L).putExtra("accessMode", 1);
        DeviceScanActivity scanActivity = Robolectric.buildActivity(DeviceScanActivity.class, scan).setup().get();
        final Map<String, Object> joining = session.server.store.table(DeviceArea.JOINING);
        // Scanning for a gateway sub-device records the home's gateway in JOINING, keyed by its
        // deviceId as a string.
        waitFor(() -> joining.containsKey(gateway.get("deviceId").getAsString()));

        // the plug joins the gateway; the server's push tells the app
        JsonObject result = new JsonObject();
        result.addProperty("deviceType", 30);
        result.addProperty("hardwareId", "PLUG-77");
        // This equals the gateway's hardwareId, which is how the push names the gateway the plug
        // joined.
        result.addProperty("gatewayMac", "A0:B1:C2:D3:E4:F5");
        result.addProperty("typeName", "Plug");
        PushSession push = PushSession.start(session.user.userId);
        // The socket is stopped in finally so a failing push does not leave it open for later
        // tests.
        try {
            push.push("gatewayResult", result.toString());
        } finally {
            push.stop();
        }
        Intent found = shadowOf(scanActivity).getNextStartedActivity();
        assertEquals(AddSmartDeviceActivity.class.getName(), found.getComponent().getClassName());
        // After handing the found device on, the scan screen finishes itself.
        assertTrue(scanActivity.isFinishing());

        final AddSmartDeviceActivity add = Robolectric.buildActivity(AddSmartDeviceActivity.class, found).setup().get();
        final RecyclerView rooms = (RecyclerView) add.findViewById(R.id.rvRoomList);
        // The room list must hold its two items before item 0 is picked.
        waitFor(() -> rooms.getAdapter() != null && rooms.getAdapter().getItemCount() == 2);
        HomeSession.itemView(rooms, 0).performClick();
        HomeSession.idle();
        add.findViewById(R.id.tvRight).performClick();
        final Map<String, Object> devices = session.server.store.table(HomePageArea.DEVICES);
        // Two devices means the gateway plus the newly added plug.
        waitFor(() -> devices.size() == 2);
        JsonObject plug = null;
        // The plug is found by hardwareId; if none matches, plug stays null and the next line
        // fails.
        for (Object value : devices.values()) {
            if ("PLUG-77".equals(AppServer.Request.str((JsonObject) value, "hardwareId"))) plug = (JsonObject) value;
        }
        assertEquals(30, plug.get("deviceType").getAsInt());
        // The plug is stored under the gateway's deviceId, taken from the JOINING entry.
        assertEquals(gateway.get("deviceId").getAsLong(), plug.get("gatewayId").getAsLong());
    }

    @Test
    public void subDeviceWithoutAGatewayIsTurnedBack() throws Exception {
        Intent scan = new Intent(MyApp.getInstance(), DeviceScanActivity.class)
                .putExtra("deviceType", 30).putExtra("gateway_id", -1L).putExtra("accessMode", 1);
        final DeviceScanActivity scanActivity = Robolectric.buildActivity(DeviceScanActivity.class, scan).setup().get();
        final TextView state = (TextView) scanActivity.findViewById(R.id.tvState);
        // The state text changing to rescan marks the end of the failed attempt, since the
        // session's home has no gateway.
        waitFor(() -> scanActivity.getString(R.string.rescan).contentEquals(state.getText()));
        assertEquals(scanActivity.getString(R.string.add_device_after_add_gatway), ShadowToast.getTextOfLatestToast());
        // Nothing is put in JOINING when there is no gateway to join through.
        assertTrue(session.server.store.table(DeviceArea.JOINING).isEmpty());
    }

    @Test
    public void deviceOfAnotherHomeAddedByItsQrCode() throws Exception {
        AppServer.User owner = session.server.store.addUser("13800000042", "x");
        JsonObject posted = new JsonObject();
        posted.addProperty("deviceType", 30);
        posted.addProperty("deviceName", "Shared plug");
        // The device belongs to another user's home, so adding it must put a copy in the session
        // user's home.
        JsonObject shared = DeviceArea.newDevice(session.server.store, owner.homeId, null, posted);

        // A plain activity serves as the caller so the intent that DeviceSelectActivity.start
        // builds can be captured.
        android.app.Activity caller = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        DeviceSelectActivity.start(caller, -1L);
        DeviceSelectActivity select = Robolectric.buildActivity(DeviceSelectActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        select.findViewById(R.id.imgRight).performClick();
        Intent capture = shadowOf(select).getNextStartedActivity();
        shadowOf(select).receiveResult(capture, android.app.Activity.RESULT_OK,
                new Intent().putExtra("qr_scan_result", shared.get("deviceId").getAsString()));
        waitFor(select::isFinishing);
        int inMyHome = 0;
        for (Object value : session.server.store.table(HomePageArea.DEVICES).values()) {
            JsonObject device = (JsonObject) value;
            // Only devices of the session user's home with the shared name are counted.
            if (device.get("homeId").getAsInt() == session.user.homeId && "Shared plug".equals(device.get("deviceName").getAsString())) inMyHome++;
        }
        // Exactly one copy proves the device was added once, not twice.
        assertEquals(1, inMyHome);
    }

    @Test
    public void foundDeviceAddedToTheChosenRoom() throws Exception {
        // The first room of the home, which the first item of the room list picks below.
        AppServer.Room livingRoom = session.server.store.homes.get(session.user.homeId).rooms.get(0);
        // as the add flows open it once a device is found
        Intent found = new Intent(MyApp.getInstance(), AddSmartDeviceActivity.class)
                .putExtra("deviceType", 30)
                .putExtra("hardwareId", "PLUG-9")
                .putExtra("deviceName", "Plug");
        final AddSmartDeviceActivity add = Robolectric.buildActivity(AddSmartDeviceActivity.class, found).setup().get();
        final RecyclerView rooms = (RecyclerView) add.findViewById(R.id.rvRoomList);
        waitFor(() -> rooms.getAdapter() != null && rooms.getAdapter().getItemCount() == 2);
        HomeSession.itemView(rooms, 0).performClick();
        HomeSession.idle();
        add.findViewById(R.id.tvRight).performClick();
        final Map<String, Object> devices = session.server.store.table(HomePageArea.DEVICES);
        // A single device means only the found plug was added; this test puts no other device in
        // the store.
        waitFor(() -> devices.size() == 1);
        JsonObject device = (JsonObject) devices.values().iterator().next();
        assertEquals("PLUG-9", device.get("hardwareId").getAsString());
        // Picking item 0 puts the device in the home's first room.
        assertEquals(livingRoom.roomId, device.get("roomId").getAsLong());
    }
}
