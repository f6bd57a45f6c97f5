/*
 * Tests the repeat choice screen without a server: it is opened with the current RepeatBean as a
 * serialized extra and returns its choice as a RepeatBean in its result intent. Fixed choices
 * finish the screen on a tap, while the custom row starts SelectWeekActivity. Robolectric does not
 * deliver that picker's result by itself, so the test builds the week screen, confirms it and
 * hands its result intent back with receiveResult.
 */
package com.velravik.video.setting.repeat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import com.example.administrator.danaleplusdemo.R;
import com.velravik.sdk.device.constant.Weekday;
import com.velravik.video.setting.repeat.model.RepeatBean;
import com.velravik.video.setting.repeat.selectweek.SelectWeekActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/**
 * Choosing how a record plan repeats: the fixed choices and custom days.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RepeatPlanSelectActivityTest {

    /**
     * Returns the controller instead of the activity; current may be null.
     */
    private static ActivityController<RepeatPlanSelectActivity> open(RepeatBean current) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RepeatPlanSelectActivity.class);
        intent.putExtra(RepeatPlanSelectActivity.KEY_REPEAT_BEAN, current);
        return Robolectric.buildActivity(RepeatPlanSelectActivity.class, intent).setup();
    }

    /**
     * Clicks the text view of a freshly inflated row, the view that carries the row's click
     * listener.
     */
    private static void tap(ListView list, int position) {
        list.getAdapter().getView(position, null, list).findViewById(R.id.time_zone_list_tv).performClick();
    }

    private static RepeatBean result(Activity activity) {
        // The result intent is read from the shadow; if no result was set, this is null and the
        // cast line below throws.
        Intent data = shadowOf(activity).getResultIntent();
        return (RepeatBean) data.getSerializableExtra(RepeatPlanSelectActivity.KEY_REPEAT_BEAN);
    }

    @Test
    public void workdaysAreMondayToFridayAndCloseThePicker() {
        RepeatPlanSelectActivity activity = open(RepeatBean.everyday()).get();
        ListView list = (ListView) activity.findViewById(R.id.repeat_plan_select_lv);
        // Five fixed rows; row 2 is the workdays choice.
        assertEquals(5, list.getAdapter().getCount());
        tap(list, 2);
        // A fixed choice finishes the screen synchronously, so no wait is needed.
        assertTrue(activity.isFinishing());
        RepeatBean bean = result(activity);
        assertTrue(RepeatBean.isWorkday(bean.getWeek()));
        // The label comes from the app's resources under Robolectric's default English locale.
        assertEquals("Workdays", RepeatBean.getRepeatString(activity, bean.getWeek()));
    }

    @Test
    public void customDaysComeFromTheWeekPicker() {
        RepeatPlanSelectActivity activity = open(null).get();
        ListView list = (ListView) activity.findViewById(R.id.repeat_plan_select_lv);
        // Row 4 is the custom choice, which starts the week picker instead of finishing.
        tap(list, 4);
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectWeekActivity.class.getName(), pick.getComponent().getClassName());

        SelectWeekActivity week = Robolectric.buildActivity(SelectWeekActivity.class, pick).setup().get();
        ListView days = (ListView) week.findViewById(R.id.repeat_plan_select_lv);
        // Positions 0 and 2 are expected to come back as MONDAY and WEDNESDAY.
        days.setItemChecked(0, true);
        days.setItemChecked(2, true);
        // The right title button confirms the picked days and sets the picker's result.
        week.findViewById(R.id.tvRight).performClick();
        // Hands the picker's result to the repeat screen by hand, as the framework would on
        // return.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, shadowOf(week).getResultIntent());

        // The test finishes the screen itself so the result read below is the one set after the
        // custom days arrived.
        activity.finish();
        RepeatBean bean = result(activity);
        assertEquals(Arrays.asList(Weekday.MONDAY, Weekday.WEDNESDAY), bean.getWeek());
        assertTrue(RepeatBean.isCustom(bean.getWeek()));
        // Custom days are listed by short name, separated by spaces.
        assertEquals("Mon Wed", RepeatBean.getRepeatString(activity, bean.getWeek()));
    }
}
