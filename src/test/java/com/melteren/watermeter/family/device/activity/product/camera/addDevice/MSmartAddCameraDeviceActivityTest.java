package com.melteren.watermeter.family.device.activity.product.camera.addDevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.EditText;

import com.melteren.watermeter.R;
import com.velravik.video.VideoTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Adding a type-45 camera: the network screen refuses an empty Wi-Fi name, and with one it opens
 * the camera search with the Wi-Fi the camera is to join. A smart link that ended while the phone
 * was on no Wi-Fi starts again once it is.
 */
@RunWith(RobolectricTestRunner.class)
public class MSmartAddCameraDeviceActivityTest {

    @Test
    public void theWifiGoesOnToTheCameraSearch() {
        MSmartAddCameraDeviceActivity screen = Robolectric.buildActivity(MSmartAddCameraDeviceActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.edt_ssid)).setText("");
        // the button's own handler: ButterKnife's click debounce is one static flag, which a click
        // in an earlier test of this JVM may leave off
        screen.startsmartAdd();
        assertNull(shadowOf(screen).getNextStartedActivity());

        ((EditText) screen.findViewById(R.id.edt_ssid)).setText("Home");
        ((EditText) screen.findViewById(R.id.edt_pass)).setText("pw-1");
        screen.startsmartAdd();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MSearchCameraDeviceActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Home", next.getStringExtra("ssid"));
        assertEquals("pw-1", next.getStringExtra("pass"));
    }

    @Test
    public void aSmartLinkStartedOffWifiCanBeStartedAgainOnWifi() throws Exception {
        VideoTestSupport.startPlatform();
        VideoTestSupport.signIn();
        Context app = RuntimeEnvironment.getApplication();
        List<String> heard = new CopyOnWriteArrayList<>();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard.add(intent.getAction());
            }
        };
        IntentFilter filter = new IntentFilter("ACTION_STOP_QUERY_DEV_IN_WIFI");
        filter.addAction("ACTION_OBTAIN_CHECKCODE");
        LocalBroadcastManager.getInstance(app).registerReceiver(receiver, filter);
        MSmartAddCameraDeviceActivity screen = Robolectric.buildActivity(MSmartAddCameraDeviceActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.edt_ssid)).setText("Home");
        ((EditText) screen.findViewById(R.id.edt_pass)).setText("home-secret");

        // the phone is on no Wi-Fi: this attempt ends
        screen.startsmartAdd();
        assertTrue(VideoTestSupport.waitFor(() -> heard.contains("ACTION_STOP_QUERY_DEV_IN_WIFI")));

        WifiInfo onWifi = ShadowWifiInfo.newInstance();
        shadowOf(onWifi).setSSID("Home");
        shadowOf(onWifi).setBSSID("0a:1b:2c:3d:4e:5f");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(onWifi);
        screen.startsmartAdd();
        // the platform encodes the Wi-Fi and its check code reaches the camera search
        assertTrue(VideoTestSupport.waitFor(() -> heard.contains("ACTION_OBTAIN_CHECKCODE"), 15000));
        LocalBroadcastManager.getInstance(app).unregisterReceiver(receiver);
    }
}
