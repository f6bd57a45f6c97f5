package com.melteren.watermeter.family.device.activity.product.camera.setting.timezone;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;

import com.melteren.watermeter.R;
import com.velravik.video.setting.time.devicezone.OnSingleCheckSelectCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * TimeZoneAdapter, the single-choice list of the camera's repeat plan screen (MRepeatPlanSelectActivity,
 * opened without its Once row from the SD-card plan): a tap moves the one check mark and reports the
 * chosen item.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TimeZoneAdapterTest {

    @Test
    public void tapMovesTheOnlyCheckAndReportsTheItem() {
        Application app = RuntimeEnvironment.getApplication();
        final List<String> chosen = new ArrayList<>();
        TimeZoneAdapter adapter = new TimeZoneAdapter(app, Arrays.asList("Once", "Every day", "Weekdays"), 0,
                new OnSingleCheckSelectCallback() {
                    public void onSelect(View view, String item, int position) {
                        chosen.add(position + ":" + item);
                    }
                });
        FrameLayout parent = new FrameLayout(app);
        View[] rows = new View[3];
        for (int i = 0; i < 3; i++) {
            rows[i] = adapter.getView(i, null, parent);
        }
        assertEquals(View.VISIBLE, rows[0].findViewById(R.id.time_zone_list_iv).getVisibility());
        assertEquals(View.INVISIBLE, rows[2].findViewById(R.id.time_zone_list_iv).getVisibility());

        rows[2].findViewById(R.id.time_zone_list_tv).performClick();
        assertEquals(Arrays.asList("2:Weekdays"), chosen);
        // The list redraws its rows (recycled in place) after the change.
        for (int i = 0; i < 3; i++) {
            adapter.getView(i, rows[i], parent);
        }
        assertEquals(View.INVISIBLE, rows[0].findViewById(R.id.time_zone_list_iv).getVisibility());
        assertEquals(View.VISIBLE, rows[2].findViewById(R.id.time_zone_list_iv).getVisibility());
    }
}
