/*
 * Checks two gateway set-up flows and a gateway's device list against a HomeSession and a
 * GatewayDevice started on a fixed MAC for each test. In each set-up flow the network screen takes
 * an SSID and password, the search screen sends them until the gateway reports them, and a push
 * through PushSession then lists the gateway, whose add button opens AddSmartDeviceActivity.
 * waitFor with tick inside moves the main looper's clock a second per poll so repeated sends come
 * due. The device-list test seeds devices instead and checks that only the gateway's child is
 * listed.
 */
package com.melteren.watermeter.family.device.activity.product.multi_gatway;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melteren.watermeter.PushSession;
import com.melteren.watermeter.R;
import com.melteren.watermeter.family.HomeSession;
import com.melteren.watermeter.family.device.activity.AddSmartDeviceActivity;
import com.melteren.watermeter.family.device.activity.product.GatewayDeviceListActivity;
import com.melteren.watermeter.family.device.activity.product.SmartDeviceStart;
import com.melteren.watermeter.family.device.activity.product.onu_gatway.OnuGatwayNetworkSettingActivity;
import com.melteren.watermeter.family.device.activity.product.onu_gatway.OnuGatwaySearchActivity;
import com.melteren.watermeter.stubserver.GatewayDevice;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowScanResult;

import java.time.Duration;
import java.util.Collections;

import static com.melteren.watermeter.family.HomeSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Multi-function and ONU gateways: the Wi-Fi network sent to the gateway on port 48899 (a device
 * stand-in on loopback), the gateway's push that lists it for adding, and its device list.
 */
@RunWith(RobolectricTestRunner.class)
public class GatewayTest {

    private HomeSession session;
    /**
     * Started in setUp and stopped in tearDown before the session; the tests treat a null joined()
     * as nothing received yet.
     */
    private GatewayDevice gateway;

    @Before
    public void setUp() throws Exception {
        session = HomeSession.start("13800000046");
        gateway = new GatewayDevice("A0:B1:C2:D3:E4:F5").start();
        // Coarse location is granted up front because Android requires it before an app can read
        // Wi-Fi scan results.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void tearDown() {
        gateway.stop();
        session.stop();
    }

    /** The gateway's result as the server pushes it through the push socket (to MyReceiver). */
    private void push(String gatewayMac, int deviceType) throws Exception {
        JsonObject result = new JsonObject();
        result.addProperty("deviceType", deviceType);
        // hardwareId is HW- followed by the MAC, so the multi-gateway test expects
        // HW-A0:B1:C2:D3:E4:F5.
        result.addProperty("hardwareId", "HW-" + gatewayMac);
        result.addProperty("gatewayMac", gatewayMac);
        result.addProperty("typeName", "Gateway");
        // A push session for the signed-in user is opened for this one message and stopped in
        // finally even when sending throws.
        PushSession push = PushSession.start(session.user.userId);
        try {
            push.push("gatewayResult", result.toString());
        } finally {
            push.stop();
        }
    }

    private static void tick() throws InterruptedException {
        // Advances the main looper's clock a full second so anything due in that second runs, then
        // sleeps 20 ms to give other threads time to answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        Thread.sleep(20);
    }

    @Test
    public void multiGatewayJoinsTheNetworkAndIsListed() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // Wi-Fi is switched on and a single scan result is supplied whose BSSID is the gateway's
        // MAC in lower case.
        wifi.setWifiEnabled(true);
        // the gateway's own access point in set-up mode
        shadowOf(wifi).setScanResults(Collections.singletonList(
                ShadowScanResult.newInstance("GW_miap_01", "a0:b1:c2:d3:e4:f5", "[ESS]", -40, 2412)));

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // launch is given the host and type 21; the settings screen is built from the intent it
        // started.
        MultifuncationGatwayNetworkSettingActivity.launch(host, 21);
        Intent intent = shadowOf(host).getNextStartedActivity();
        MultifuncationGatwayNetworkSettingActivity setting = Robolectric.buildActivity(MultifuncationGatwayNetworkSettingActivity.class, intent).setup().get();
        ((EditText) setting.findViewById(R.id.edt_ssid)).setText("HomeNet");
        ((EditText) setting.findViewById(R.id.edt_pass)).setText("secret88");
        // Next must start the search screen; the assertion pins its class.
        setting.findViewById(R.id.btn_next).performClick();
        Intent searchIntent = shadowOf(setting).getNextStartedActivity();
        assertEquals(MultifuncationGatwaySearchActivity.class.getName(), searchIntent.getComponent().getClassName());

        final MultifuncationGatwaySearchActivity search = Robolectric.buildActivity(MultifuncationGatwaySearchActivity.class, searchIntent).setup().get();
        final RecyclerView list = search.findViewById(R.id.recyc_view);
        // the settings go out every second until the gateway answers with its id
        waitFor(() -> {
            tick();
            // The gateway must have received the settings and the list must hold one row before
            // the test goes on.
            return gateway.joined() != null && list.getAdapter().getItemCount() == 1;
        });
        JsonObject joined = gateway.joined();
        assertEquals("HomeNet", joined.get("ssid").getAsString());
        assertEquals("secret88", joined.get("password").getAsString());
        // uid carries the session user's id as a string.
        assertEquals(String.valueOf(session.user.userId), joined.get("uid").getAsString());

        // the gateway, on the home network, reports itself through the push; its row adds it
        push("A0:B1:C2:D3:E4:F5", 21);
        // Row 0's add button must start AddSmartDeviceActivity with the pushed hardware id and
        // type 21.
        HomeSession.itemView(list, 0).findViewById(R.id.tv_add).performClick();
        Intent add = shadowOf(search).getNextStartedActivity();
        assertEquals(AddSmartDeviceActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("HW-A0:B1:C2:D3:E4:F5", add.getStringExtra("hardwareId"));
        assertEquals(21, add.getIntExtra("deviceType", 0));
    }

    @Test
    public void onuGatewayGetsTheNetworkAndIsListed() throws Exception {
        OnuGatwayNetworkSettingActivity setting = Robolectric.buildActivity(OnuGatwayNetworkSettingActivity.class).setup().get();
        ((EditText) setting.findViewById(R.id.edt_ssid)).setText("Onu \"Net\"");
        ((EditText) setting.findViewById(R.id.edt_pass)).setText("pw12345");
        // The SSID holds a space and double quotes, which the gateway must receive as typed, as
        // checked below.
        setting.findViewById(R.id.btn_next).performClick();
        Intent searchIntent = shadowOf(setting).getNextStartedActivity();

        ActivityController<OnuGatwaySearchActivity> searching = Robolectric.buildActivity(OnuGatwaySearchActivity.class, searchIntent).setup();
        OnuGatwaySearchActivity search = searching.get();
        waitFor(() -> {
            tick();
            return gateway.joined() != null;
        });
        assertEquals("Onu \"Net\"", gateway.joined().get("ssid").getAsString());
        assertEquals("pw12345", gateway.joined().get("password").getAsString());

        push("11:22:33:44:55:66", 51);
        RecyclerView list = search.findViewById(R.id.recyc_view);
        // The row count is read right after push without polling, so this relies on the pushed
        // result being listed by then.
        assertEquals(1, list.getAdapter().getItemCount());
        HomeSession.itemView(list, 0).findViewById(R.id.tv_add).performClick();
        Intent add = shadowOf(search).getNextStartedActivity();
        assertEquals(AddSmartDeviceActivity.class.getName(), add.getComponent().getClassName());
        // The ONU flow passes the gatewayMac extra to the add screen rather than a HW- hardware
        // id.
        assertEquals("11:22:33:44:55:66", add.getStringExtra("gatewayMac"));
        assertEquals(51, add.getIntExtra("deviceType", 0));
        // The search screen is taken down only after the checks.
        searching.pause().stop().destroy();
    }

    @Test
    public void gatewayListsItsDevices() throws Exception {
        JsonObject gw = SmartDeviceStart.device(session, 21, "Hall gateway");
        JsonObject sub = SmartDeviceStart.device(session, 22, "Back door");
        // Only the door sensor gets gatewayId set to the gateway's deviceId; the plug has none.
        sub.addProperty("gatewayId", gw.get("deviceId").getAsLong());
        SmartDeviceStart.device(session, 30, "Lone plug");

        Intent intent = SmartDeviceStart.open(session, gw);
        assertEquals(GatewayDeviceListActivity.class.getName(), intent.getComponent().getClassName());
        GatewayDeviceListActivity screen = Robolectric.buildActivity(GatewayDeviceListActivity.class, intent).setup().get();
        final RecyclerView list = screen.findViewById(R.id.rvGatewaySub);
        waitFor(() -> list.getAdapter() != null);
        // positionOf gives -1 when no row shows the name, so the door sensor must appear somewhere
        // and the plug nowhere.
        assertEquals(0 <= HomeSession.positionOf(list, R.id.tvDeviceName, "Back door"), true);
        assertEquals(-1, HomeSession.positionOf(list, R.id.tvDeviceName, "Lone plug"));
    }
}
