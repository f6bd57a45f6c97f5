/*
 * Builds the week picker from an Intent that carries a RepeatBean under
 * MSelectWeekActivity.repeatBeanKey. The test taps rows and confirms with tvRight, then reads the
 * RepeatBean back from the result Intent. Rows are clicked through views freshly made by the
 * adapter's getView, not through laid-out list children.
 */
package com.melteren.watermeter.family.device.activity.product.camera.setting.repeat.selectweek;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.melteren.watermeter.R;
import com.velravik.video.setting.repeat.model.RepeatBean;
import com.velravik.sdk.device.constant.Weekday;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/**
 * The camera's custom repeat days: the screen opens with the plan's days marked, a tap on a row
 * toggles it, and confirming returns the days chosen.
 */
@RunWith(RobolectricTestRunner.class)
public class MSelectWeekActivityTest {

    @Test
    public void tappedDaysAreToggledAndReturned() {
        RepeatBean plan = new RepeatBean();
        // The plan starts with weekdays 1 and 3 marked.
        plan.setWeek(Arrays.asList(Weekday.getWeekday(1), Weekday.getWeekday(3)));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MSelectWeekActivity.class);
        intent.putExtra(MSelectWeekActivity.repeatBeanKey, plan);
        MSelectWeekActivity screen = Robolectric.buildActivity(MSelectWeekActivity.class, intent).setup().get();
        ListView list = screen.findViewById(R.id.repeat_plan_select_lv);
        // The result expects 3 and 5, so the tap on row 0 unmarks day 1 and the tap on row 4 marks
        // day 5, leaving day 3 as it was.
        tapRow(list, 0);
        tapRow(list, 4);

        screen.findViewById(R.id.tvRight).performClick();
        // Lets the work started by the confirm click run before the result is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        RepeatBean result = (RepeatBean) shadowOf(screen).getResultIntent().getSerializableExtra(MSelectWeekActivity.repeatBeanKey);
        assertEquals(Arrays.asList(Weekday.getWeekday(3), Weekday.getWeekday(5)), result.getWeek());
    }

    /**
     * Each call builds a fresh row view for the position and clicks its text view.
     */
    private static void tapRow(ListView list, int position) {
        list.getAdapter().getView(position, null, list).findViewById(R.id.time_zone_list_tv).performClick();
    }
}
