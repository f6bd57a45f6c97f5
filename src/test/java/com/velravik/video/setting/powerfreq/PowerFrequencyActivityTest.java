/*
 * Opens the power frequency screen for a camera registered in setUp, taps the second of its two
 * rows and reopens the screen to check the choice was read back from the camera. Rows are built
 * with the adapter's getView rather than taken from the ListView, and a row counts as checked when
 * its indicator image is visible.
 */
package com.velravik.video.setting.powerfreq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.example.administrator.danaleplusdemo.R;
import com.velravik.stubserver.VelravikStubServer;
import com.velravik.video.VideoTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Setting a camera's power frequency (50/60 Hz) against the camera stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PowerFrequencyActivityTest {

    @Before
    public void setUp() throws Exception {
        VelravikStubServer server = VideoTestSupport.startPlatform();
        server.store.addDevice(VideoTestSupport.ACCOUNT, VideoTestSupport.camera("freq-cam", "Porch", 1));
        VideoTestSupport.signInWithDevices();
    }

    /**
     * Builds a new activity on each call; the device id goes under the literal extra key
     * "deviceId".
     */
    private PowerFrequencyActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PowerFrequencyActivity.class);
        intent.putExtra("deviceId", "freq-cam");
        return Robolectric.buildActivity(PowerFrequencyActivity.class, intent).setup().get();
    }

    /**
     * Inflates a fresh row for the position from the adapter's current data, not a child attached
     * to the ListView.
     */
    private static View row(ListView list, int position) {
        ListAdapter adapter = list.getAdapter();
        return adapter.getView(position, null, list);
    }

    private static boolean checked(ListView list, int position) {
        // The indicator image is the only check mark: VISIBLE means the row is the selected
        // frequency.
        return row(list, position).findViewById(R.id.time_zone_list_iv).getVisibility() == View.VISIBLE;
    }

    @Test
    public void sixtyHertzIsSentToTheCameraAndReadBack() throws Exception {
        final PowerFrequencyActivity activity = open();
        final ListView list = (ListView) activity.findViewById(R.id.velravik_setting_device_power_freq_lv);
        // Exactly two choices; the test treats row 1 as 60 Hz.
        assertEquals(2, list.getAdapter().getCount());
        // A tap lands on the row's text, which carries the row's click listener.
        row(list, 1).findViewById(R.id.time_zone_list_tv).performClick();
        // The screen finishes once the camera has accepted the new frequency.
        assertTrue(VideoTestSupport.waitFor(() -> activity.isFinishing()));

        // A second screen has no state from the first, so what it shows comes from the camera.
        PowerFrequencyActivity again = open();
        final ListView list2 = (ListView) again.findViewById(R.id.velravik_setting_device_power_freq_lv);
        // Waited for because the current frequency arrives asynchronously after setup.
        assertTrue(VideoTestSupport.waitFor(() -> checked(list2, 1)));
        // Checked only after the wait above, so the read has already arrived.
        assertTrue(!checked(list2, 0));
    }
}
