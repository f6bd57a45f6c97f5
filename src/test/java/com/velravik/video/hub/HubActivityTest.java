/*
 * Robolectric tests for a hub device against the platform server: pairing a sub-device and
 * switching its guard mode. setUp stores one hub for the account and signs in with its devices.
 * Pairing is checked on the server's device map and then in DeviceCache's sub-device list. Guard
 * mode is switched on one settings screen, checked in the server's IoT reports, and read back by a
 * freshly built screen.
 */
package com.velravik.video.hub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.example.administrator.danaleplusdemo.R;
import com.galvotra.toggle.SmoothToggleButton;
import com.google.gson.JsonObject;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.stubserver.VelravikStubServer;
import com.velravik.video.VideoTestSupport;
import com.velravik.video.cache.DeviceCache;
import com.velravik.video.setting.hubsecurity.HubSecuritySettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

/**
 * A hub: pairing its sub-devices and its guard (security) mode, against the platform stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HubActivityTest {
    /**
     * The hub's id. Sub-device ids are built from it by adding a suffix such as "_door".
     */
    static final String HUB = "hub-8";

    private VelravikStubServer server;

    @Before
    public void setUp() throws Exception {
        server = VideoTestSupport.startPlatform();
        JsonObject hub = VideoTestSupport.camera(HUB, "Hall hub", 1);
        // The hub gets this class_code before being stored; the value is used as given.
        hub.addProperty("class_code", "0106");
        server.store.addDevice(VideoTestSupport.ACCOUNT, hub);
        VideoTestSupport.signInWithDevices();
    }

    @Test
    public void aSubDeviceWaitingByTheHubJoinsWhilePairing() throws Exception {
        JsonObject door = VideoTestSupport.camera(HUB + "_door", "Door sensor", 1);
        // Removing hub_id leaves the door sensor attached to no hub before pairing.
        door.remove("hub_id");
        // The server offers this sensor only to this hub's pairing, keyed by the hub's id.
        server.store.pairableSubDevices.put(HUB, Collections.singletonList(door));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HubActivity.class);
        intent.putExtra("device_id", HUB);
        HubActivity activity = Robolectric.buildActivity(HubActivity.class, intent).setup().get();

        activity.findViewById(R.id.make_pair).performClick();
        // Starting pairing must make the server move the sensor into its device map under its own
        // id.
        assertTrue(VideoTestSupport.waitFor(() -> server.store.devices.containsKey(HUB + "_door")));
        // Only after pairing is cancelled is the cache expected to hold the hub's sub-device list,
        // so the wait follows the cancel click.
        activity.findViewById(R.id.cancel_make_pair).performClick();
        assertTrue(VideoTestSupport.waitFor(() -> !DeviceCache.getInstance().getSubDeviceList(HUB).isEmpty()));
        List<Device> subs = DeviceCache.getInstance().getSubDeviceList(HUB);
        // Exactly one sub-device with the sensor's alias; a duplicate entry would fail the size
        // check.
        assertEquals(1, subs.size());
        assertEquals("Door sensor", subs.get(0).getAlias());
    }

    @Test
    public void theGuardModeIsSetOnTheHubAndReadBack() throws Exception {
        HubSecuritySettingActivity first = openSecurity();
        final SmoothToggleButton mode = (SmoothToggleButton) first.findViewById(R.id.hub_security_mode_stb);
        // The wait's result is ignored: it gives the screen up to 500 ms to load the mode, so the
        // next line checks the loaded state rather than the initial one.
        VideoTestSupport.waitFor(() -> mode.isChecked(), 500);
        // The hub starts with guard mode off.
        assertFalse(mode.isChecked());

        mode.performClick();
        assertTrue(VideoTestSupport.waitFor(() -> ShadowToast.showedToast(first.getString(R.string.set_security_success))));
        // The server keeps the last command per hub and per command name. Switching on must send
        // "obtain_guard_model" with cmd_arg "1".
        assertEquals("1", server.store.iotReports.get(HUB).get("obtain_guard_model").get("cmd_arg").getAsString());

        // A second screen reads the mode from the server, proving it was stored and not only
        // shown.
        final SmoothToggleButton again = (SmoothToggleButton) openSecurity().findViewById(R.id.hub_security_mode_stb);
        assertTrue(VideoTestSupport.waitFor(() -> again.isChecked()));
    }

    /**
     * This screen takes its id under "deviceId", not "device_id" as the hub screen does.
     */
    private static HubSecuritySettingActivity openSecurity() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HubSecuritySettingActivity.class);
        intent.putExtra("deviceId", HUB);
        return Robolectric.buildActivity(HubSecuritySettingActivity.class, intent).setup().get();
    }
}
