/*
 * Walks the room screens by hand. Each activity is built with Robolectric, the intent it starts is
 * taken from its shadow, and that intent builds the next screen. Results are checked in the
 * server's own objects (the home's rooms list, device JsonObjects, store tables), which the server
 * changes in place as the app calls it. After each change a new RoomManagerActivity is built so
 * its list loads fresh from the server. The device test instead seeds the server directly, with
 * rooms and devices added before any screen opens.
 */
package com.melteren.watermeter.family.room.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.melteren.watermeter.R;
import com.melteren.watermeter.customView.InputDialog;
import com.melteren.watermeter.family.HomeSession;
import com.melteren.watermeter.stubserver.AppServer;
import com.melteren.watermeter.stubserver.RoomArea;
import com.melteren.watermeter.stubserver.UploadArea;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import static com.melteren.watermeter.family.HomeSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Rooms: add a room from a preset, rename it in the room editor, delete it in the room manager;
 * devices moved into a room (from another room, after confirming, and from no room) and out of it
 * in the room editor; a room's picture uploaded in the editor and kept with the room.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomTest {

    private HomeSession session;

    @Before
    public void setUp() throws Exception {
        // A new session per test, so rooms added or deleted in one test are not seen by another.
        session = HomeSession.start("13800000011");
    }

    @After
    public void tearDown() {
        session.stop();
    }

    @Test
    public void addRenameAndDeleteRoom() throws Exception {
        // The server-side home of the signed-in user. Its rooms list is read directly by the waits
        // below.
        final AppServer.Home home = session.server.store.homes.get(session.user.homeId);
        RoomManagerActivity manager = Robolectric.buildActivity(RoomManagerActivity.class).setup().get();
        final RecyclerView rooms = (RecyclerView) manager.findViewById(R.id.rvRoom);
        // A new home starts with one room, so the list first shows one row.
        waitFor(() -> rooms.getAdapter() != null && rooms.getAdapter().getItemCount() == 1);

        // Robolectric does not launch started activities, so each one is taken from the shadow and
        // built explicitly.
        manager.findViewById(R.id.tvRight).performClick();
        Intent select = shadowOf(manager).getNextStartedActivity();
        RoomSelectActivity selectActivity = Robolectric.buildActivity(RoomSelectActivity.class, select).setup().get();
        RecyclerView presets = (RecyclerView) selectActivity.findViewById(R.id.rvRoomList);
        // The preset at position 3 is the one that yields a room named 书房, as roomNamed checks
        // below.
        HomeSession.itemView(presets, 3).performClick();
        Intent create = shadowOf(selectActivity).getNextStartedActivity();
        final AddRoomActivity add = Robolectric.buildActivity(AddRoomActivity.class, create).setup().get();
        add.findViewById(R.id.tvRight).performClick();
        // Finishing marks that the save was answered, so the room can be looked up afterwards.
        waitFor(add::isFinishing);
        final AppServer.Room room = roomNamed(home, "书房");
        // roomNamed returns null when no room has that name, so this asserts that the room was
        // created.
        assertNotNull(room);

        RoomManagerActivity manager2 = Robolectric.buildActivity(RoomManagerActivity.class).setup().get();
        final RecyclerView rooms2 = (RecyclerView) manager2.findViewById(R.id.rvRoom);
        waitFor(() -> rooms2.getAdapter() != null && rooms2.getAdapter().getItemCount() == 2);
        // The row is found by its name, since this test does not fix the order of rooms in the
        // list.
        int position = HomeSession.positionOf(rooms2, R.id.tvRoomName, "书房");
        HomeSession.itemView(rooms2, position).findViewById(R.id.rlItem).performClick();
        Intent edit = shadowOf(manager2).getNextStartedActivity();
        final AddRoomActivity editor = Robolectric.buildActivity(AddRoomActivity.class, edit).setup().get();
        editor.findViewById(R.id.tvRoomName).performClick();
        InputDialog name = (InputDialog) ShadowDialog.getLatestDialog();
        // The dialog's field is filled directly, then confirmed with its sure button.
        name.inputEdit.setText("Study");
        name.findViewById(R.id.btn_sure).performClick();
        HomeSession.idle();
        editor.findViewById(R.id.tvRight).performClick();
        // The same Room instance is renamed in place, so its field is polled rather than looked up
        // again.
        waitFor(() -> "Study".equals(room.roomName));
        waitFor(editor::isFinishing);

        RoomManagerActivity manager3 = Robolectric.buildActivity(RoomManagerActivity.class).setup().get();
        final RecyclerView rooms3 = (RecyclerView) manager3.findViewById(R.id.rvRoom);
        waitFor(() -> rooms3.getAdapter() != null && rooms3.getAdapter().getItemCount() == 2);
        position = HomeSession.positionOf(rooms3, R.id.tvRoomName, "Study");
        // The delete control on the row removes the room with no further confirmation in this
        // test. The room then leaves home.rooms and the list drops back to one row.
        HomeSession.itemView(rooms3, position).findViewById(R.id.tv_itemDelete).performClick();
        waitFor(() -> !home.rooms.contains(room));
        waitFor(() -> rooms3.getAdapter().getItemCount() == 1);
        assertEquals(1, home.rooms.size());
    }

    @Test
    public void roomEditorTakesInDevicesAndLetsOneGo() throws Exception {
        // Seeds the server before any screen opens. A second room is added, and four devices are
        // created: two in the first room, one in the new room and one with no room (null).
        AppServer.Home home = session.server.store.homes.get(session.user.homeId);
        final AppServer.Room livingRoom = home.rooms.get(0);
        AppServer.Room bedroom = new AppServer.Room();
        bedroom.roomId = session.server.store.newId();
        bedroom.roomName = "卧室";
        bedroom.homeId = home.homeId;
        home.rooms.add(bedroom);
        final JsonObject lamp = device(home, livingRoom, "Lamp");
        final JsonObject fan = device(home, livingRoom, "Fan");
        final JsonObject door = device(home, bedroom, "Door");
        final JsonObject curtain = device(home, null, "Curtain");

        RoomManagerActivity manager = Robolectric.buildActivity(RoomManagerActivity.class).setup().get();
        final RecyclerView rooms = (RecyclerView) manager.findViewById(R.id.rvRoom);
        waitFor(() -> rooms.getAdapter() != null && rooms.getAdapter().getItemCount() == 2);
        // Selects the row named 客厅; the assertions later rely on that being the home's first room.
        HomeSession.itemView(rooms, HomeSession.positionOf(rooms, R.id.tvRoomName, "客厅")).findViewById(R.id.rlItem).performClick();
        AddRoomActivity editor = Robolectric.buildActivity(AddRoomActivity.class, shadowOf(manager).getNextStartedActivity()).setup().get();
        final RecyclerView devices = (RecyclerView) editor.findViewById(R.id.rvDeviceList);
        // The editor lists four devices: this room's two, the other room's one and the roomless
        // one.
        waitFor(() -> devices.getAdapter() != null && devices.getAdapter().getItemCount() == 4);

        // a device of another room comes in after the move is confirmed
        HomeSession.itemView(devices, HomeSession.positionOf(devices, R.id.tvDeviceName, "Door")).performClick();
        ((InputDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.btn_sure).performClick();
        HomeSession.idle();
        // a device of no room is checked in; one of this room is checked out
        HomeSession.itemView(devices, HomeSession.positionOf(devices, R.id.tvDeviceName, "Curtain")).performClick();
        // Fan is already in this room, so clicking it unchecks it.
        HomeSession.itemView(devices, HomeSession.positionOf(devices, R.id.tvDeviceName, "Fan")).performClick();
        HomeSession.idle();
        editor.findViewById(R.id.tvRight).performClick();
        waitFor(editor::isFinishing);
        // The device JsonObjects are the server's records, updated in place on save. A roomId of
        // 0, as for Fan, is what the server stores for a device taken out of every room.
        assertEquals(livingRoom.roomId, door.get("roomId").getAsLong());
        assertEquals(livingRoom.roomId, curtain.get("roomId").getAsLong());
        assertEquals(livingRoom.roomId, lamp.get("roomId").getAsLong());
        assertEquals(0, fan.get("roomId").getAsLong());
    }

    @Test
    public void roomPictureUploadedAndListed() throws Exception {
        // A new home's only room, so it is row 0 in the manager below.
        final AppServer.Room livingRoom = session.server.store.homes.get(session.user.homeId).rooms.get(0);
        RoomManagerActivity manager = Robolectric.buildActivity(RoomManagerActivity.class).setup().get();
        final RecyclerView rooms = (RecyclerView) manager.findViewById(R.id.rvRoom);
        waitFor(() -> rooms.getAdapter() != null && rooms.getAdapter().getItemCount() == 1);
        HomeSession.itemView(rooms, 0).findViewById(R.id.rlItem).performClick();
        final AddRoomActivity editor = Robolectric.buildActivity(AddRoomActivity.class, shadowOf(manager).getNextStartedActivity()).setup().get();

        editor.findViewById(R.id.imgRoomPic).performClick();
        HomeSession.pickCroppedPicture(editor);
        // The server's upload table, keyed by the URLs the upload returns. String.valueOf gives
        // "null" while the editor's field is unset, so the wait below holds until the field names
        // an uploaded file.
        final Map<String, Object> files = session.server.store.table(UploadArea.FILES);
        // the editor keeps the URL the upload answered, then saves it with the room
        waitFor(() -> files.containsKey(String.valueOf(ReflectionHelpers.<String>getField(editor, "roomPictureUrl"))));
        HomeSession.idle();
        editor.findViewById(R.id.tvRight).performClick();
        waitFor(editor::isFinishing);

        // Room details are stored under the room id as a string. The saved picture URL must be one
        // of the uploaded keys.
        JsonObject details = (JsonObject) session.server.store.table(RoomArea.DETAILS).get(String.valueOf(livingRoom.roomId));
        assertTrue(files.containsKey(details.get("roomPictureURL").getAsString()));
    }

    /**
     * Creates every device with type 30 and flag 0; room may be null for a device in no room.
     */
    private JsonObject device(AppServer.Home home, AppServer.Room room, String name) {
        return session.device(home.homeId, room, 30, name, 0);
    }

    /**
     * Returns the first room with that exact name, or null if none has it.
     */
    private static AppServer.Room roomNamed(AppServer.Home home, String name) {
        for (AppServer.Room r : home.rooms) {
            if (name.equals(r.roomName)) return r;
        }
        return null;
    }
}
