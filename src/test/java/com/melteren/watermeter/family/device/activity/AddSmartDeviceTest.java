package com.melteren.watermeter.family.device.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.family.P3Session;
import com.melteren.watermeter.stubserver.AppServer;
import com.melteren.watermeter.stubserver.HomePageArea;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import static com.melteren.watermeter.family.P3Session.waitFor;
import static org.junit.Assert.assertEquals;

/**
 * The last step of the add flows: a found device named and put in a room of the home.
 */
@RunWith(RobolectricTestRunner.class)
public class AddSmartDeviceTest {

    private P3Session session;

    @Before
    public void setUp() throws Exception {
        session = P3Session.start("13800000041");
    }

    @After
    public void tearDown() {
        session.stop();
    }

    @Test
    public void foundDeviceAddedToTheChosenRoom() throws Exception {
        AppServer.Room livingRoom = session.server.store.homes.get(session.user.homeId).rooms.get(0);
        // as the add flows open it once a device is found
        Intent found = new Intent(MyApp.getInstance(), AddSmartDeviceActivity.class)
                .putExtra("deviceType", 30)
                .putExtra("hardwareId", "PLUG-9")
                .putExtra("deviceName", "Plug");
        final AddSmartDeviceActivity add = Robolectric.buildActivity(AddSmartDeviceActivity.class, found).setup().get();
        final RecyclerView rooms = (RecyclerView) add.findViewById(R.id.rvRoomList);
        waitFor(() -> rooms.getAdapter() != null && rooms.getAdapter().getItemCount() == 2);
        P3Session.itemView(rooms, 0).performClick();
        P3Session.idle();
        add.findViewById(R.id.tvRight).performClick();
        final Map<String, Object> devices = session.server.store.table(HomePageArea.DEVICES);
        waitFor(() -> devices.size() == 1);
        JsonObject device = (JsonObject) devices.values().iterator().next();
        assertEquals("PLUG-9", device.get("hardwareId").getAsString());
        assertEquals(livingRoom.roomId, device.get("roomId").getAsLong());
    }
}
