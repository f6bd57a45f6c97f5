/*
 * Opens the camera's time settings, checks that the shown clock is in the current year, then picks
 * the Beijing zone in the zone list screen and saves it. The zone screen's result is delivered to
 * the settings screen by hand with receiveResult after finishing the picker. A second settings
 * screen, with no state from the first, must then show the saved zone as read from the camera, and
 * a clock still in this year.
 */
package com.velravik.video.setting.time;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.danaleplusdemo.R;
import com.velravik.stubserver.VelravikStubServer;
import com.velravik.video.VideoTestSupport;
import com.velravik.video.setting.time.devicezone.DeviceTimeZoneActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The camera's time (this year) and choosing its time zone in the zone list and saving it, against
 * the camera stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TimeSettingActivityTest {
    /**
     * Must equal the adapter's item string exactly, including the ideographic space U+3000 between
     * the offset and the place names.
     */
    static final String BEIJING = "GMT+08:00\u3000China, Beijing, Shanghai, Hong Kong, Macau";

    @Before
    public void setUp() throws Exception {
        VelravikStubServer server = VideoTestSupport.startPlatform();
        server.store.addDevice(VideoTestSupport.ACCOUNT, VideoTestSupport.camera("zone-cam", "Attic", 1));
        VideoTestSupport.signInWithDevices();
    }

    private TimeSettingActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TimeSettingActivity.class);
        // The extra key is the activity's class name followed by ".KEY_DEVICE_ID".
        intent.putExtra(TimeSettingActivity.class.getName() + ".KEY_DEVICE_ID", "zone-cam");
        return Robolectric.buildActivity(TimeSettingActivity.class, intent).setup().get();
    }

    @Test
    public void aZonePickedFromTheListIsSavedOnTheCamera() throws Exception {
        final TimeSettingActivity settings = open();
        final TextView zone = (TextView) settings.findViewById(R.id.velravik_setting_device_zone_tv);
        // The zone label stays empty until the camera's settings arrive.
        assertTrue(VideoTestSupport.waitFor(() -> zone.getText().length() > 0));
        // the camera's clock (seconds) shows this year
        String year = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) + "-";
        // The clock label starts with the year and a dash, for example "2020-" when the test runs
        // in that year.
        assertTrue(((TextView) settings.findViewById(R.id.velravik_setting_device_time_tv)).getText().toString().startsWith(year));

        settings.findViewById(R.id.velravik_setting_time_zone_rl).performClick();
        Intent pick = shadowOf(settings).getNextStartedActivity();
        // The controller is kept so the picker can be finished and its result read later.
        ActivityController<DeviceTimeZoneActivity> picker = Robolectric.buildActivity(DeviceTimeZoneActivity.class, pick).setup();
        final ListView zones = (ListView) picker.get().findViewById(R.id.velravik_setting_device_time_zone_lv);
        // The zone list's adapter is set only after the zones are loaded.
        assertTrue(VideoTestSupport.waitFor(() -> zones.getAdapter() != null));
        int row = -1;
        // Scans all rows without breaking, so the last matching row wins.
        for (int i = 0; i < zones.getAdapter().getCount(); i++) {
            if (BEIJING.equals(zones.getAdapter().getItem(i))) {
                row = i;
            }
        }
        zones.getAdapter().getView(row, null, zones).findViewById(R.id.time_zone_list_tv).performClick();
        // Finishing the picker before the result is read follows the order the framework uses.
        picker.get().finish();
        shadowOf(settings).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker.get()).getResultIntent());
        // The label shows the picked zone before anything is saved.
        assertEquals(BEIJING, zone.getText().toString());

        // The title's ensure button saves the zone on the camera; the screen finishes once that is
        // done.
        settings.findViewById(R.id.velravik_socket_title_ensure).performClick();
        assertTrue(VideoTestSupport.waitFor(() -> settings.isFinishing()));

        TimeSettingActivity again = open();
        final TextView zoneAgain = (TextView) again.findViewById(R.id.velravik_setting_device_zone_tv);
        // Waited for because the second screen reads the zone from the camera asynchronously.
        assertTrue(VideoTestSupport.waitFor(() -> BEIJING.equals(zoneAgain.getText().toString())));
        assertTrue(((TextView) again.findViewById(R.id.velravik_setting_device_time_tv)).getText().toString().startsWith(year));
    }
}
