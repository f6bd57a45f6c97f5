/*
 * Hosts IntelligenceFragmentNew in a bare FragmentActivity and loads it by posting the update
 * event, then reads its tabs and the device lists inside the pager's tab fragments. Devices are
 * put in the server store beforehand through session.device, with a type, a room (or none) and a
 * flag. The weather is only requested after the tests fire onAvailable by hand on every callback
 * registered with the shadow ConnectivityManager. The last test holds the public IP lookup open on
 * a loopback ServerSocket so that the page can be removed before the answer arrives.
 */
package com.melteren.watermeter.intelligence;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.customView.InputDialog;
import com.melteren.watermeter.event.UpdateEvent;
import com.melteren.watermeter.family.HomeSession;
import com.melteren.watermeter.stubserver.AppServer;
import com.melteren.watermeter.stubserver.HomePageArea;
import com.melteren.watermeter.stubserver.WeatherArea;
import com.melteren.watermeter.util.DateUtils;
import com.velravik.stubserver.VelravikStubServer;
import com.velravik.video.VideoTestSupport;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetwork;

import static com.melteren.watermeter.family.HomeSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home page of the use_new_home_page resources (IntelligenceFragmentNew): a tab of common
 * devices, then one tab per room (BaseRoomDeviceFragment's lists), and the long-press operations
 * of those lists, loaded by the home-changed event (701); and the weather line, asked for (after
 * the public IP lookup) once the network is up, with one network watch however often the page
 * loads, and no crash when the lookup ends after the page has gone.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabNewTest {

    private HomeSession session;
    /**
     * The signed-in user's home, read once in setUp and shared by the device helper.
     */
    private AppServer.Home home;

    @Before
    public void setUp() throws Exception {
        session = HomeSession.start("13800000061");
        home = session.server.store.homes.get(session.user.homeId);
    }

    @After
    public void tearDown() {
        session.stop();
    }

    @Test
    public void commonTabThenRoomTabs() throws Exception {
        // Plug carries flag 2 and so belongs in the common tab. Door carries flag 0 and appears
        // only in its room. Curtain has no room.
        device(30, "Plug", home.rooms.get(0), 2);
        device(22, "Door", home.rooms.get(0), 0);
        device(26, "Curtain", null, 0);
        final IntelligenceFragmentNew page = startPage();
        final TabLayout tabs = (TabLayout) page.getView().findViewById(R.id.tabs);
        // common devices, the living room, the default room
        waitFor(() -> tabs.getTabCount() == 3);
        assertEquals("我的家", ((TextView) page.getView().findViewById(R.id.tvHomeName)).getText().toString());
        assertEquals("客厅", tabs.getTabAt(1).getText().toString());

        final RecyclerView common = list(page, 0);
        // the common device and the "add common device" tile
        waitFor(() -> common.getAdapter() != null && common.getAdapter().getItemCount() == 2);
        // Plug comes first and the add tile after it, which gives two items.
        assertEquals(0, HomeSession.positionOf(common, R.id.tv_device_name, "Plug"));

        ((ViewPager) page.getView().findViewById(R.id.viewpage)).setCurrentItem(1);
        final RecyclerView room = list(page, 1);
        // Door is listed here, while Curtain, which has no room, is not, even though the tab holds
        // two items.
        waitFor(() -> room.getAdapter() != null && room.getAdapter().getItemCount() == 2);
        assertTrue(HomeSession.positionOf(room, R.id.tv_device_name, "Door") >= 0);
        assertEquals(-1, HomeSession.positionOf(room, R.id.tv_device_name, "Curtain"));
    }

    @Test
    public void roomDeviceMovedToANewRoomRenamedMadeCommonAndDeleted() throws Exception {
        final JsonObject door = device(22, "Door", home.rooms.get(0), 0);
        final JsonObject plug = device(30, "Plug", home.rooms.get(0), 0);
        final IntelligenceFragmentNew page = startPage();
        final TabLayout tabs = (TabLayout) page.getView().findViewById(R.id.tabs);
        waitFor(() -> tabs.getTabCount() == 3);
        ((ViewPager) page.getView().findViewById(R.id.viewpage)).setCurrentItem(1);
        final RecyclerView room = list(page, 1);
        waitFor(() -> room.getAdapter() != null && room.getAdapter().getItemCount() == 2);

        // "custom" (the first row of the room picker) makes a new room with the device in it
        longPress(room, "Door").findViewById(R.id.tvMove).performClick();
        // A one-element array lets the lambda hand the popup it found back to the test.
        final View[] picker = new View[1];
        waitFor(() -> (picker[0] = popup()) != null && picker[0].findViewById(R.id.rvMove) != null);
        HomeSession.itemView((RecyclerView) picker[0].findViewById(R.id.rvMove), 0).performClick();
        InputDialog name = (InputDialog) ShadowDialog.getLatestDialog();
        name.inputEdit.setText("Study");
        name.findViewById(R.id.btn_sure).performClick();
        // Door's record is updated in place by the server, so its roomName is polled directly.
        waitFor(() -> "Study".equals(door.get("roomName").getAsString()));
        waitFor(() -> tabs.getTabCount() == 4);
        // the tabs are built again with the new room: the living room's list is a new one
        final RecyclerView livingRoom = list(page, 1);
        // With Door moved out, the living room list holds Plug alone.
        waitFor(() -> livingRoom.getAdapter() != null && livingRoom.getAdapter().getItemCount() == 1);

        View menu = longPress(livingRoom, "Plug");
        // More reveals the rename entry in the same popup, which is why the same view is used
        // again.
        menu.findViewById(R.id.tvMore).performClick();
        menu.findViewById(R.id.tvReName).performClick();
        InputDialog rename = (InputDialog) ShadowDialog.getLatestDialog();
        rename.inputEdit.setText("Desk plug");
        rename.findViewById(R.id.btn_sure).performClick();
        waitFor(() -> "Desk plug".equals(plug.get("deviceName").getAsString()));

        longPress(livingRoom, "Desk plug").findViewById(R.id.tvCommon).performClick();
        // Flag 2 is the value that placed Plug in the common tab in the first test.
        waitFor(() -> plug.get("deviceFlag").getAsInt() == 2);

        // a gateway camera (type 45) with nothing under it, the user's own on the video platform:
        // the list reloaded after the delete shows it
        VelravikStubServer platform = VideoTestSupport.startPlatform();
        platform.store.addDevice(VideoTestSupport.ACCOUNT, VideoTestSupport.camera("gw-hall", "Gateway", 1));
        final List<String> platformDeletes = new CopyOnWriteArrayList<>();
        // Records the device_id of every UserDeviceDel command the platform receives, so the test
        // can check that the gateway's delete reached it.
        platform.addArea("/v5/device", (cmd, request, token, store) -> {
            if ("UserDeviceDel".equals(cmd)) {
                platformDeletes.add(request.getAsJsonObject("body").get("device_id").getAsString());
            }
            return null;
        });
        VideoTestSupport.signInWithDevices();
        final JsonObject gateway = device(45, "Gateway", home.rooms.get(0), 0);
        // shortId ties this server device to the platform camera "gw-hall" added above.
        gateway.addProperty("shortId", "gw-hall");
        longPress(livingRoom, "Desk plug").findViewById(R.id.tvDelete).performClick();
        // A delete counts as done once the server's device table no longer has the device's id.
        waitFor(() -> !session.server.store.table(HomePageArea.DEVICES).containsKey(plug.get("deviceId").getAsString()));
        longPress(livingRoom, "Gateway").findViewById(R.id.tvDelete).performClick();
        waitFor(() -> !session.server.store.table(HomePageArea.DEVICES).containsKey(gateway.get("deviceId").getAsString()));
        // Deleting the gateway must also send the platform a delete carrying its shortId.
        waitFor(() -> platformDeletes.contains("gw-hall"));
    }

    @Test
    public void weatherLineOfTheLookedUpAddress() throws Exception {
        JsonObject forecast = new JsonObject();
        forecast.addProperty("weather", "晴");
        forecast.addProperty("temperature", "18℃");
        forecast.addProperty("airCondition", "优");
        forecast.addProperty("pm25", 12);
        // the stand-in's lookup answers the requester's address
        session.server.store.table(WeatherArea.FORECAST).put("127.0.0.1", forecast);
        final IntelligenceFragmentNew page = startPage();
        // No weather is asked for until the network is reported up, so every registered callback
        // is told a network is available.
        ConnectivityManager cm = (ConnectivityManager) page.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            callback.onAvailable(ShadowNetwork.newInstance(1));
        }
        final TextView weather = (TextView) page.getView().findViewById(R.id.tv_weather);
        // pm25 is stored as the number 12 and must show as the text "12".
        waitFor(() -> "晴".contentEquals(weather.getText()));
        assertEquals("18℃", ((TextView) page.getView().findViewById(R.id.tv_temprature)).getText().toString());
        assertEquals("优", ((TextView) page.getView().findViewById(R.id.tv_air_quality)).getText().toString());
        assertEquals("12", ((TextView) page.getView().findViewById(R.id.tv_p25)).getText().toString());
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.ll_weather).getVisibility());
    }

    @Test
    public void pageWatchesTheNetworkOnceAndOutlivesItsAddressLookup() throws Exception {
        final IntelligenceFragmentNew page = startPage();
        FragmentActivity host = page.getActivity();
        ConnectivityManager cm = (ConnectivityManager) host.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The number of network callbacks after the first load. Rebuilding the view must not add
        // to it.
        int watching = shadowOf(cm).getNetworkCallbacks().size();
        // the page's view made again (as a pager does) loads its data again
        host.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(page).commitNow();
        assertEquals(watching, shadowOf(cm).getNetworkCallbacks().size());

        // the public IP lookup answers only after the page has gone
        final List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        // Port 0 picks a free loopback port, and the backlog of 1 is enough for the single lookup.
        // Pointing externalIpUrl at this port sends the lookup here.
        try (ServerSocket slow = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            slow.setSoTimeout(10000);
            DateUtils.externalIpUrl = "http://127.0.0.1:" + slow.getLocalPort() + "/ip";
            for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
                callback.onAvailable(ShadowNetwork.newInstance(1));
            }
            // accept blocks until the lookup connects, for up to 10 seconds. The page is removed
            // while the connection is held, and only then is the answer written. Closing the
            // socket ends the response.
            try (Socket lookup = slow.accept()) {
                host.getSupportFragmentManager().beginTransaction().remove(page).commitNow();
                lookup.getOutputStream().write("HTTP/1.0 200 OK\r\n\r\n{\"ip\":\"127.0.0.1\"}".getBytes("UTF-8"));
            }
            // Gives the lookup's completion time to run. Any uncaught exception it throws lands in
            // crashes, and the old handler is restored in finally.
            Thread.sleep(1000);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        // Comparing with "[]" makes a failure print the collected exceptions.
        assertEquals("[]", crashes.toString());
    }

    private IntelligenceFragmentNew startPage() {
        // The host is made visible so the page's views are attached and laid out.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().visible().get();
        IntelligenceFragmentNew page = new IntelligenceFragmentNew();
        page.setUserVisibleHint(true);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // Posted only after commitNow has attached the page synchronously, so the page is in place
        // when the event is delivered.
        EventBus.getDefault().post(new UpdateEvent(701));
        return page;
    }

    /** The device list of the page's tab at the index. */
    private static RecyclerView list(IntelligenceFragmentNew page, int index) throws Exception {
        final ViewPager pager = (ViewPager) page.getView().findViewById(R.id.viewpage);
        final Fragment[] tab = new Fragment[1];
        // instantiateItem returns the pager's fragment for that index. The wait lasts until that
        // fragment has a view to search.
        waitFor(() -> (tab[0] = (Fragment) pager.getAdapter().instantiateItem(pager, index)).getView() != null);
        return (RecyclerView) tab[0].getView().findViewById(R.id.rvDeviceList);
    }

    /**
     * Waits until the name is listed, long-presses its row and returns the popup that opens. The
     * popup is null if none has been shown.
     */
    private static View longPress(RecyclerView list, String name) throws Exception {
        HomeSession.idle();
        waitFor(() -> HomeSession.positionOf(list, R.id.tv_device_name, name) >= 0);
        HomeSession.itemView(list, HomeSession.positionOf(list, R.id.tv_device_name, name)).performLongClick();
        return popup();
    }

    private static View popup() {
        // The latest popup shown anywhere in the app, or null when none has been shown yet.
        android.widget.PopupWindow popup = shadowOf(MyApp.getInstance()).getLatestPopupWindow();
        return popup == null ? null : popup.getContentView();
    }

    /**
     * Creates the device in this session's home; room may be null, and flag 2 marks a common
     * device.
     */
    private JsonObject device(int type, String name, AppServer.Room room, int flag) {
        return session.device(home.homeId, room, type, name, flag);
    }
}
