package com.melteren.watermeter.family.device.activity.product.camera.addDevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.melteren.watermeter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Adding a type-45 camera: the network screen refuses an empty Wi-Fi name, and with one it opens
 * the camera search with the Wi-Fi the camera is to join.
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
}
