/*
 * Drives the device settings screen under Robolectric against the stub server that HomeSession
 * starts, and checks both the server's stored device record and what the screens show. Each test
 * stores a device through session.device, opens the settings activity with a device bean as the
 * "object" extra, clicks through it, then waits for the stored JSON record to change. The tests
 * read the returned JsonObject again after their clicks, so they expect the server's updates to
 * show in that same object. Each test gets its own session from setUp, stopped again in tearDown.
 */
package com.melteren.watermeter.family.device.activity.product;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.customView.InputDialog;
import com.melteren.watermeter.family.HomeSession;
import com.melteren.watermeter.stubserver.AppServer;
import com.melteren.watermeter.stubserver.UploadArea;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import static com.melteren.watermeter.family.HomeSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Common device settings: a device of the home renamed in its settings screen, moved to another
 * room from there (finishing without another choice leaves it in place), and given a new icon.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceSettingsTest {

    /**
     * Holds the stub server, its store and the signed-in user's home for one test.
     */
    private HomeSession session;

    @Before
    public void setUp() throws Exception {
        // Started before every test, so each test begins from the devices and rooms it stores
        // itself.
        session = HomeSession.start("13800000031");
    }

    @After
    public void tearDown() {
        // Stops the session from setUp before the next test starts its own.
        session.stop();
    }

    @Test
    public void deviceRenamedInItsSettings() throws Exception {
        final JsonObject stored = session.device(session.user.homeId, null, 22, "Door", 0);
        // Built by hand without a room id, unlike settingsOf, because this device was stored with
        // no room.
        FamilyDeviceList.FamilyDevice device = new FamilyDeviceList.FamilyDevice();
        device.setDeviceId(stored.get("deviceId").getAsLong());
        device.setDeviceName("Door");
        device.setDeviceType(22);

        // as the device menu of the home tab opens it (CommonSettingsActivity.start)
        Intent settings = new Intent(MyApp.getInstance(), CommonSettingsActivity.class).putExtra("object", device);
        final CommonSettingsActivity activity = Robolectric.buildActivity(CommonSettingsActivity.class, settings).setup().get();
        activity.findViewById(R.id.llReName).performClick();
        // The rename click shows an InputDialog, taken here as the newest dialog Robolectric has
        // seen.
        InputDialog rename = (InputDialog) ShadowDialog.getLatestDialog();
        rename.inputEdit.setText("Front door");
        rename.findViewById(R.id.btn_sure).performClick();
        // The first wait checks the server's stored name, the second the name shown on the
        // settings screen; both must change.
        waitFor(() -> "Front door".equals(stored.get("deviceName").getAsString()));
        waitFor(() -> "Front door".contentEquals(((TextView) activity.findViewById(R.id.tvDeviceName)).getText()));
    }

    @Test
    public void deviceMovedToAnotherRoomFromItsSettings() throws Exception {
        // The home's first room in the store; the device starts there so a move has a room to
        // leave.
        AppServer.Room livingRoom = session.server.store.homes.get(session.user.homeId).rooms.get(0);
        final JsonObject stored = session.device(session.user.homeId, livingRoom, 30, "Plug", 0);
        CommonSettingsActivity settings = settingsOf(stored);

        settings.findViewById(R.id.tvLocation).performClick();
        // The Intent the location click started; the same Intent builds both location screens
        // below.
        Intent location = shadowOf(settings).getNextStartedActivity();
        // finished without another choice: the device stays where it is
        final DeviceLocationManagerActivity unchanged = Robolectric.buildActivity(DeviceLocationManagerActivity.class, location).setup().get();
        final RecyclerView rooms = (RecyclerView) unchanged.findViewById(R.id.rvRoomList);
        // Two rows are expected: the home's room and the default room at the end of the list.
        waitFor(() -> rooms.getAdapter() != null && rooms.getAdapter().getItemCount() == 2);
        unchanged.findViewById(R.id.tvRight).performClick();
        assertTrue(unchanged.isFinishing());
        // The stored roomId still matches the first room, so finishing without a choice sent no
        // move.
        assertEquals(livingRoom.roomId, stored.get("roomId").getAsLong());

        // the default room (the last row) takes it out of its room
        HomeSession.idle();
        final DeviceLocationManagerActivity moving = Robolectric.buildActivity(DeviceLocationManagerActivity.class, location).setup().get();
        final RecyclerView rooms2 = (RecyclerView) moving.findViewById(R.id.rvRoomList);
        waitFor(() -> rooms2.getAdapter() != null && rooms2.getAdapter().getItemCount() == 2);
        // Row 1 is the second and last of the two rows, the default room.
        HomeSession.itemView(rooms2, 1).performClick();
        HomeSession.idle();
        moving.findViewById(R.id.tvRight).performClick();
        waitFor(moving::isFinishing);
        assertEquals(0, stored.get("roomId").getAsLong());
    }

    @Test
    public void deviceIconUploadedFromItsSettings() throws Exception {
        final JsonObject stored = session.device(session.user.homeId, null, 22, "Door", 0);
        CommonSettingsActivity settings = settingsOf(stored);

        // The icon click starts picking a picture; HomeSession.pickCroppedPicture then hands the
        // picked, cropped picture back to this screen.
        settings.findViewById(R.id.civ).performClick();
        HomeSession.pickCroppedPicture(settings);
        final Map<String, Object> files = session.server.store.table(UploadArea.FILES);
        // Passes only when the record has a logo URL and that URL is a key in the upload area's
        // files table, so the stored logo points at an uploaded file.
        waitFor(() -> stored.has("deviceLogoURL") && files.containsKey(stored.get("deviceLogoURL").getAsString()));
    }

    /** The settings screen as the device menu of the home tab opens it (CommonSettingsActivity.start). */
    private static CommonSettingsActivity settingsOf(JsonObject stored) {
        // Copies id, name, type and room from the stored record, so the bean carries the server's
        // own values.
        FamilyDeviceList.FamilyDevice device = new FamilyDeviceList.FamilyDevice();
        device.setDeviceId(stored.get("deviceId").getAsLong());
        device.setDeviceName(stored.get("deviceName").getAsString());
        device.setDeviceType(stored.get("deviceType").getAsInt());
        device.setRoomId(stored.get("roomId").getAsLong());
        Intent settings = new Intent(MyApp.getInstance(), CommonSettingsActivity.class).putExtra("object", device);
        return Robolectric.buildActivity(CommonSettingsActivity.class, settings).setup().get();
    }
}
