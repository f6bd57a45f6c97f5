/*
 * Exercises the Tuya IR hub screens against a stub server session, and for pairing against a
 * TuyaHubDevice that listens for EZ-mode frames. Tests seed the server's store tables (libraries,
 * remotes, brands) and open each screen with the intent the previous tap queued. They then poll
 * with RcSession.await or Screen.waitFor until a store table or a view shows the outcome. Keys
 * sent to the hub are read back from the TuyaArea.SENT table by their index as a string. Every
 * test stops its session in a finally block, and the pairing test also stops the EZ sender and the
 * hub stub.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control.tuya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.melteren.watermeter.R;
import com.melteren.watermeter.family.device.activity.AddSmartDeviceActivity;
import com.melteren.watermeter.family.device.activity.product.remote_control.RcSession;
import com.melteren.watermeter.stubserver.RemoteControlArea;
import com.melteren.watermeter.stubserver.Screen;
import com.melteren.watermeter.stubserver.TuyaArea;
import com.melteren.watermeter.stubserver.TuyaHubDevice;
import com.tuya.smart.a.EZConfigSender;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The Tuya IR hub (type 49): its Wi-Fi set by EZ mode from the network screen, found in the cloud with the pairing token and added; its remotes' key screens (TV, set-top box, air conditioner) send keys; a new remote's type and brand searched by key. */
@RunWith(RobolectricTestRunner.class)
public class TuyaHubTest {

    @Test
    public void hubLearnsTheWifiJoinsWithTheTokenAndIsAdded() throws Exception {
        RcSession session = RcSession.start("13800000056");
        TuyaHubDevice hub = new TuyaHubDevice("tyhub01", "3.3");
        // The EZ sender's static host and port point at the loopback address and the port the hub
        // stub listens on, so the frames the network screen sends reach the stub. They are set
        // before the screen is built.
        EZConfigSender.broadcastHost = "127.0.0.1";
        EZConfigSender.port = hub.listenEz();
        try {
            TYNetworkSettingActivity screen = Robolectric.buildActivity(TYNetworkSettingActivity.class).setup().get();
            // the pairing token fetched when the screen opens
            RcSession.await(() -> session.server.store.table(TuyaArea.TOKENS).size() == 1);
            ((EditText) screen.findViewById(R.id.edt_ssid)).setText("HomeWiFi");
            ((EditText) screen.findViewById(R.id.edt_pass)).setText("secret12");
            // Next sends the SSID and the password and starts the waiting screen, whose intent
            // carries the pairing token the hub must join with.
            screen.findViewById(R.id.btn_next).performClick();
            Intent waiting = shadowOf(screen).getNextStartedActivity();
            assertEquals(TYMyDeviceActivity.class.getName(), waiting.getComponent().getClassName());
            String token = waiting.getStringExtra("token");

            // Screen.waitFor polls for up to 10000 ms and returns false on timeout, which
            // assertTrue turns into a failure.
            assertTrue(Screen.waitFor(() -> hub.frames > 0, 10000)); // the whole frame, not a prefix
            assertEquals("HomeWiFi", hub.ssid);
            assertEquals("secret12", hub.password);
            // The token string the hub received must end with the one the waiting screen got, so
            // only that suffix is compared.
            assertTrue(hub.token.endsWith(token));

            // the hub comes online in the cloud with that token; the waiting screen finds it
            TuyaArea.activate(session.server, token, hub.gwId, "IR hub");
            // The waiting screen is built from the same intent, after the cloud activation above.
            TYMyDeviceActivity my = Robolectric.buildActivity(TYMyDeviceActivity.class, waiting).setup().get();
            Intent[] add = new Intent[1];
            assertTrue(Screen.waitFor(() -> {
                // Each poll moves the main looper 500 ms forward so the waiting screen's delayed
                // work runs, and the loop gives up after 15000 ms.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                return (add[0] = shadowOf(my).getNextStartedActivity()) != null;
            }, 15000));
            assertEquals(AddSmartDeviceActivity.class.getName(), add[0].getComponent().getClassName());
            assertEquals(hub.gwId, add[0].getStringExtra("hardwareId"));
            // The add screen gets type 49 as the device type and the hub's gwId as the hardware
            // id.
            assertEquals(49, add[0].getIntExtra("deviceType", 0));
            assertTrue(screen.isFinishing()); // the network screen closes with the waiting one
        } finally {
            // The sender, the hub stub and the session are all stopped here even when an assertion
            // above fails.
            EZConfigSender.getInstance().stop();
            hub.stop();
            session.stop();
        }
    }

    @Test
    public void theHubsRemotesOpenTheirKeyScreensAndSendKeys() throws Exception {
        RcSession session = RcSession.start("13800000057");
        try {
            // The hub id is the key of the remotes table as a string and the device_id extra as a
            // long, and every sent key must echo it.
            long hub = 4902;
            JsonArray remotes = new JsonArray();
            // the seeded library 101 has power at position 00; 150 is an air conditioner's modes
            for (String[] r : new String[][]{{"Lounge TV", "2", "101"}, {"Cable box", "1", "101"}, {"Bedroom AC", "5", "150"}}) {
                JsonObject remote = new JsonObject();
                remote.addProperty("remoteName", r[0]);
                remote.addProperty("brandName", "Acme");
                remote.addProperty("productCategory", r[1]);
                remote.addProperty("libraryId", r[2]);
                remotes.add(remote);
            }
            JsonArray modes = new JsonArray();
            // Three mode rules become the keys of library 150, each at keyPos 0. Mode 0 has the
            // temperatures 26 and 24, so its lowest is 24 and one step warmer is 26, the values
            // asserted below.
            for (String rule : new String[]{"M0_T26_S1_W1", "M0_T24_S1_W1", "M1_T20_S0_W2"}) {
                JsonObject key = new JsonObject();
                key.addProperty("keyPos", "0");
                key.addProperty("keyCode", rule);
                modes.add(key);
            }
            JsonObject ac = new JsonObject();
            ac.addProperty("libraryId", "150");
            ac.addProperty("categoryId", "5");
            ac.addProperty("brandId", "1");
            ac.add("keyValueList", modes);
            // Library 150 and the hub's remotes go straight into the store before the home screen
            // opens, so its load sees them.
            session.server.store.<JsonObject>table(RemoteControlArea.LIBRARIES).put("150", ac);
            session.server.store.<JsonArray>table(RemoteControlArea.REMOTES).put(String.valueOf(hub), remotes);
            TYHomeDeviceActivity home = Robolectric.buildActivity(TYHomeDeviceActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), TYHomeDeviceActivity.class).putExtra("device_id", hub)).setup().get();
            RecyclerView list = home.findViewById(R.id.rvDeviceList);
            // Three seeded remotes give four rows, one more than there are remotes.
            RcSession.await(() -> list.getAdapter().getItemCount() == 4);

            // Positions 0 and 1 open the TV and set-top box screens, which matches the seeded
            // order.
            Class<?>[] screens = {TYTVControlActivity.class, TYSTBControlActivity.class};
            for (int i = 0; i < screens.length; i++) {
                list.findViewHolderForAdapterPosition(i).itemView.performClick();
                Intent intent = shadowOf(home).getNextStartedActivity();
                assertEquals(screens[i].getName(), intent.getComponent().getClassName());
                android.app.Activity keys = (android.app.Activity) Robolectric.buildActivity((Class<android.app.Activity>) screens[i], intent).setup().get();
                // The two key screens keep their loaded keys in fields of different names, which
                // read reaches by reflection.
                String field = i == 0 ? "keyValueList" : "keyValues";
                assertTrue(Screen.waitFor(() -> !((java.util.List<?>) read(keys, field)).isEmpty(), 10000)); // the remote's keys load
                keys.findViewById(R.id.ll_power).performClick();
                // Each power press adds one entry to SENT, so after the press at position i the
                // table holds i + 1 entries and the new one is keyed by i.
                final int sent = i + 1;
                RcSession.await(() -> session.server.store.table(TuyaArea.SENT).size() == sent);
                JsonObject request = (JsonObject) session.server.store.table(TuyaArea.SENT).get(String.valueOf(i));
                // Both screens send power as key 00 from library 101 to hub 4902.
                assertEquals("00", request.get("key").getAsString());
                assertEquals("101", request.get("libraryId").getAsString());
                assertEquals(hub, request.get("deviceId").getAsLong());
            }

            // the air conditioner: power on in its first mode at its lowest temperature, then one step warmer
            list.findViewHolderForAdapterPosition(2).itemView.performClick();
            Intent intent = shadowOf(home).getNextStartedActivity();
            TYAirConditionerControlActivity acScreen = Robolectric.buildActivity(TYAirConditionerControlActivity.class, intent).setup().get();
            android.widget.TextView temperature = acScreen.findViewById(R.id.tv_temprature);
            // An empty temperature text means the modes have not loaded yet, and the first mode
            // fills it.
            assertTrue(Screen.waitFor(() -> temperature.getText().length() > 0, 10000)); // the modes load, the first one shown
            acScreen.findViewById(R.id.ll_power).performClick();
            // The two earlier presses left entries 0 and 1, so power-on is entry 2 and the warmer
            // step is entry 3.
            RcSession.await(() -> session.server.store.table(TuyaArea.SENT).size() == 3);
            JsonObject on = (JsonObject) session.server.store.table(TuyaArea.SENT).get("2");
            assertEquals("8", on.get("key").getAsString());
            assertEquals("1", on.get("power").getAsString());
            assertEquals("0", on.get("mode").getAsString());
            assertEquals("24", on.get("temp").getAsString());
            // iv_add raises the temperature by one step, from 24 to 26 in mode 0, and the screen
            // sends it with key 0.
            acScreen.findViewById(R.id.iv_add).performClick();
            RcSession.await(() -> session.server.store.table(TuyaArea.SENT).size() == 4);
            JsonObject warmer = (JsonObject) session.server.store.table(TuyaArea.SENT).get("3");
            assertEquals("0", warmer.get("key").getAsString());
            assertEquals("26", warmer.get("temp").getAsString());
        } finally {
            session.stop();
        }
    }

    @Test
    public void anAirConditionerWhoseModesDidNotLoadIgnoresTemperatureAndModeKeys() throws Exception {
        RcSession session = RcSession.start("13800000059");
        try {
            // a remote whose library the server does not have: its modes never load
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), TYAirConditionerControlActivity.class)
                    .putExtra("library_id", "159").putExtra("device_id", 4902L).putExtra("catatory_id", "5").putExtra("brand_id", "1");
            // The hand-built extras, including the key spelled catatory_id, name library 159,
            // which the store does not hold.
            TYAirConditionerControlActivity acScreen = Robolectric.buildActivity(TYAirConditionerControlActivity.class, intent).setup().get();
            // The failed load ends in a toast, and waiting for it means the load has finished
            // before any key is tapped.
            RcSession.await(() -> "no such library".equals(ShadowToast.getTextOfLatestToast()));
            acScreen.findViewById(R.id.iv_add).performClick();
            shadowOf(Looper.getMainLooper()).idle(); // one tap a main loop pass (ButterKnife)
            acScreen.findViewById(R.id.iv_model).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Neither the temperature key nor the mode key sends anything, so SENT stays empty.
            assertTrue(session.server.store.table(TuyaArea.SENT).isEmpty());
        } finally {
            session.stop();
        }
    }

    @Test
    public void aTypeAndBrandPickedOnTheHubAreSearchedByKey() throws Exception {
        RcSession session = RcSession.start("13800000058");
        try {
            // This test seeds no remotes for hub 4903, and the list is expected to hold a single
            // row.
            TYHomeDeviceActivity home = Robolectric.buildActivity(TYHomeDeviceActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), TYHomeDeviceActivity.class).putExtra("device_id", 4903L)).setup().get();
            RecyclerView list = home.findViewById(R.id.rvDeviceList);
            RcSession.await(() -> list.getAdapter().getItemCount() == 1);
            list.findViewHolderForAdapterPosition(0).itemView.performClick(); // add a remote
            TYSelectDeviceTypeActivity types = Robolectric.buildActivity(TYSelectDeviceTypeActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
            RecyclerView typeList = types.findViewById(R.id.rvDeviceList);
            // Waiting for the view holder as well as the count makes sure row 0 is laid out before
            // it is read and tapped.
            RcSession.await(() -> typeList.getAdapter().getItemCount() == 3 && typeList.findViewHolderForAdapterPosition(0) != null);
            android.view.View setTopBox = typeList.findViewHolderForAdapterPosition(0).itemView;
            // The first type row is the set-top box, so the search below carries categoryId 1.
            assertEquals("Set-top box", ((android.widget.TextView) setTopBox.findViewById(R.id.tvDeviceName)).getText().toString());
            setTopBox.performClick();
            TYBrandSelectActivity brands = Robolectric.buildActivity(TYBrandSelectActivity.class, shadowOf(types).getNextStartedActivity()).setup().get();
            RecyclerView brandList = brands.findViewById(R.id.rv);
            // The brand list loads from the server, and its first row is tapped once it is laid
            // out.
            RcSession.await(() -> brandList.getAdapter().getItemCount() > 0 && brandList.findViewHolderForAdapterPosition(0) != null);
            brandList.findViewHolderForAdapterPosition(0).itemView.performClick(); // Acme
            TYSearchByKeyActivity search = Robolectric.buildActivity(TYSearchByKeyActivity.class, shadowOf(brands).getNextStartedActivity()).setup().get();
            // The key icon is enabled once the library's keys have loaded, and the first key
            // offered is power.
            RcSession.await(() -> search.findViewById(R.id.iv_key_icon).isEnabled());
            assertEquals("power", ((android.widget.TextView) search.findViewById(R.id.tv_key_name)).getText().toString());
            search.findViewById(R.id.iv_key_icon).performClick();
            RcSession.await(() -> session.server.store.table(TuyaArea.SENT).size() == 1);
            JsonObject sent = (JsonObject) session.server.store.table(TuyaArea.SENT).get("0");
            assertEquals("00", sent.get("key").getAsString());
            // categoryId 1 comes from the set-top box type, and libraryId 101 comes from the
            // brand's library.
            assertEquals("1", sent.get("categoryId").getAsString());
            assertEquals("101", sent.get("libraryId").getAsString());
        } finally {
            session.stop();
        }
    }

    @Test
    public void searchByKeyShowsOneStepAtATimeAndSavesTheRemote() throws Exception {
        RcSession session = RcSession.start("13800000058");
        try {
            TYSearchByKeyActivity search = searchByKey(session, "1"); // brand Acme has the TV library 101
            // Neither the naming dialog nor the failure layout is visible before any key is
            // confirmed.
            assertEquals(View.GONE, search.findViewById(R.id.ll_dialog).getVisibility());
            assertEquals(View.GONE, search.findViewById(R.id.failed_layout).getVisibility());
            // each of the library's keys tried works: then the save step, the key step gone
            for (int i = 0; i < 3; i++) {
                search.findViewById(R.id.btn_ok).performClick();
                shadowOf(Looper.getMainLooper()).idle(); // one tap a main loop pass (ButterKnife)
            }
            // After three confirmations the key step is hidden and the name field shows.
            assertEquals(View.GONE, search.findViewById(R.id.ll_power).getVisibility());
            assertTrue(search.findViewById(R.id.edt_name).isShown());
            ((EditText) search.findViewById(R.id.edt_name)).setText("Den TV");
            // Saving stores the remote under hub 4903 in the remotes table and closes the screen,
            // and the first saved remote carries the typed name.
            search.findViewById(R.id.btn_ok_dialog).performClick();
            RcSession.await(search::isFinishing);
            JsonArray remotes = (JsonArray) session.server.store.table(RemoteControlArea.REMOTES).get("4903");
            assertEquals("Den TV", remotes.get(0).getAsJsonObject().get("remoteName").getAsString());

            TYSearchByKeyActivity none = searchByKey(session, "9"); // a brand without a library: only the feedback step
            assertTrue(none.findViewById(R.id.btn_user_feedback).isShown());
            assertEquals(View.GONE, none.findViewById(R.id.ll_power).getVisibility());
        } finally {
            session.stop();
        }
    }

    /** The brand list of a TV (type 1, code "2") on hub 4903, its brand tapped: the key screen once its libraries load. */
    private static TYSearchByKeyActivity searchByKey(RcSession session, String brandId) throws Exception {
        // A single brand with the given id is stored under the key * in the brands table, so the
        // brand list is expected to show one row.
        JsonObject brand = new JsonObject();
        brand.addProperty("brandId", brandId);
        brand.addProperty("brandName", "Brand " + brandId);
        brand.addProperty("letters", "B");
        JsonArray brands = new JsonArray();
        brands.add(brand);
        session.server.store.<JsonArray>table(RemoteControlArea.BRANDS).put("*", brands);
        // The device model passed as the datas extra (device 4903, deviceType 1, typeCode 2) is
        // the brand screen's input.
        com.melteren.watermeter.bean.TYDatasModel tv = new com.melteren.watermeter.bean.TYDatasModel();
        tv.setDeviceId(4903);
        tv.setDeviceType("1");
        tv.setTypeCode("2");
        TYBrandSelectActivity select = Robolectric.buildActivity(TYBrandSelectActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TYBrandSelectActivity.class).putExtra("datas", tv)).setup().get();
        RecyclerView list = select.findViewById(R.id.rv);
        RcSession.await(() -> list.getAdapter().getItemCount() == 1);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        TYSearchByKeyActivity search = Robolectric.buildActivity(TYSearchByKeyActivity.class, shadowOf(select).getNextStartedActivity()).setup().get();
        // The wait accepts either outcome: the confirm button enabled once keys load, or the
        // failure layout for a brand without a library.
        RcSession.await(() -> search.findViewById(R.id.btn_ok).isEnabled() || search.findViewById(R.id.failed_layout).isShown());
        return search;
    }

    /** A screen's private field (the key list it loads). */
    private static Object read(android.app.Activity screen, String name) {
        try {
            // getDeclaredField looks only at the screen's own class and not at its superclasses,
            // so the field must be declared there.
            java.lang.reflect.Field field = screen.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(screen);
        } catch (ReflectiveOperationException e) {
            // A missing or inaccessible field fails the test as an AssertionError instead of a
            // checked exception.
            throw new AssertionError(e);
        }
    }
}
