/*
 * Walks the camera settings screens reached from MCameraDeviceMoreActivity, which setUp builds
 * anew for each test after the platform holds the camera and the user is signed in. Each next
 * screen is built from the Intent the previous one started. Activity results are handed back by
 * hand with receiveResult, because the screens are built one by one rather than launched by each
 * other. Final checks read the state back from the camera through the Velravik SDK, or from a
 * freshly built screen, rather than from the screen that made the change. idle() drains the main
 * looper between clicks, and findRecycler finds the level list inside a popup.
 */
package com.melteren.watermeter.family.device.activity.product.camera.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melteren.watermeter.R;
import com.melteren.watermeter.family.device.activity.product.camera.CameraTestSupport;
import com.melteren.watermeter.family.device.activity.product.camera.device.MCameraDeviceMoreActivity;
import com.melteren.watermeter.family.device.activity.product.camera.setting.repeat.MRepeatPlanSelectWithOutOnceActivity;
import com.melteren.watermeter.family.device.activity.product.camera.setting.sd_manage.MSdManageActivity;
import com.melteren.watermeter.family.device.activity.product.camera.setting.sd_manage.sd_plan.MSdPlanActivity;
import com.melteren.watermeter.family.device.activity.product.camera.setting.security.MSettingSecurityActivity;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.service.request.GetRecordPlanRequest;
import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.video.VideoTestSupport;
import com.velravik.video.cache.DeviceCache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * A type-45 camera's settings from its more screen, against the camera stand-in: the SD card
 * record plan (added with a start time and working days, then switched off) and the motion alarm
 * level.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraSettingsTest {
    /**
     * Registered with the platform in setUp and passed as device_id to the more screen.
     */
    private static final String CAM = "cam-settings-1";

    /**
     * Rebuilt before every test, so each test starts from a new more screen.
     */
    private MCameraDeviceMoreActivity more;

    @Before
    public void setUp() throws Exception {
        CameraTestSupport.platformWithCamera(CAM, "Garage");
        VideoTestSupport.signInWithDevices();
        more = Robolectric.buildActivity(MCameraDeviceMoreActivity.class,
                new Intent().putExtra("device_id", CAM)).setup().get();
    }

    @Test
    public void aRecordPlanIsAddedFromTheSdScreenAndSwitchedOff() throws Exception {
        // tvSdcard starts the SD screen; its Intent is taken from Robolectric's record of started
        // activities.
        more.findViewById(R.id.tvSdcard).performClick();
        ActivityController<MSdManageActivity> manageController = Robolectric.buildActivity(MSdManageActivity.class,
                shadowOf(more).getNextStartedActivity()).setup();
        MSdManageActivity manage = manageController.get();
        View empty = manage.findViewById(R.id.sd_manage_empty_layout);
        // A new camera has no plans, so the empty layout is awaited; this also means the plan list
        // has been shown before the add button is used.
        assertTrue(VideoTestSupport.waitFor(empty::isShown, 10000));

        // Drains the main looper before the click, for the same reason given before the repeat
        // click below.
        idle();
        manage.findViewById(R.id.tvRight).performClick();
        ActivityController<MSdPlanActivity> planController = Robolectric.buildActivity(MSdPlanActivity.class,
                shadowOf(manage).getNextStartedActivity()).setup();
        MSdPlanActivity plan = planController.get();
        plan.findViewById(R.id.velravik_setting_sd_plan_start_time_rl).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // updateTime sets 8:30 and the positive button confirms it; the label shows it zero-padded
        // as 08:30.
        picker.updateTime(8, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("08:30", ((TextView) plan.findViewById(R.id.velravik_setting_sd_plan_start_time_tv)).getText().toString());

        // the repeat screen (without "once"): working days
        idle(); // ButterKnife takes one click per main-loop pass
        plan.findViewById(R.id.velravik_setting_sd_plan_repeat_rl).performClick();
        // peek leaves the Intent in the started queue; the same Intent identifies the request when
        // the result is handed back below.
        Intent repeatIntent = shadowOf(plan).peekNextStartedActivity();
        MRepeatPlanSelectWithOutOnceActivity repeat = Robolectric.buildActivity(MRepeatPlanSelectWithOutOnceActivity.class,
                repeatIntent).setup().get();
        ListView days = repeat.findViewById(R.id.repeat_plan_select_lv);
        // Position 1 is the row the assertion below expects to give the workday label.
        View workdays = days.getAdapter().getView(1, null, days);
        workdays.findViewById(R.id.time_zone_list_tv).performClick();
        // A tap on a row closes the repeat screen at once, with no confirm step.
        assertTrue(repeat.isFinishing());
        // The result code and Intent the repeat screen set are delivered to the plan screen as its
        // activity result.
        shadowOf(plan).receiveResult(repeatIntent, shadowOf(repeat).getResultCode(), shadowOf(repeat).getResultIntent());
        String workdayText = plan.getString(R.string.velravik_repeat_workday);
        assertEquals(workdayText, ((TextView) plan.findViewById(R.id.velravik_setting_sd_plan_repeat_tv)).getText().toString());

        idle();
        // tvRight saves the plan, and the plan screen finishing is the sign that saving completed.
        plan.findViewById(R.id.tvRight).performClick();
        assertTrue(VideoTestSupport.waitFor(plan::isFinishing, 10000));

        // back on the SD screen the plan comes from the camera
        manageController.pause().resume();
        // After the pause and resume, the list is awaited until its adapter exists and holds
        // exactly the one new plan.
        ListView plans = manage.findViewById(R.id.velravik_setting_sd_manage_list_lv);
        assertTrue(VideoTestSupport.waitFor(() -> plans.getAdapter() != null && plans.getAdapter().getCount() == 1, 10000));
        View row = plans.getAdapter().getView(0, null, plans);
        // Only 08:30 was entered; 23:59 is the end the row shows for this plan.
        assertEquals("08:30 - 23:59", ((TextView) row.findViewById(R.id.sd_manage_tv_time)).getText().toString());
        assertEquals(workdayText, ((TextView) row.findViewById(R.id.sd_manage_tv_day)).getText().toString());
        // With one plan saved, the add button tvRight is hidden.
        assertEquals(View.GONE, manage.findViewById(R.id.tvRight).getVisibility());

        // switched off on the row, the camera keeps it off
        row.findViewById(R.id.sd_manage_toggle).performClick();
        // The device info comes from DeviceCache, and the plan is read straight from the camera
        // instead of from the row.
        CmdDeviceInfo camera = DeviceCache.getInstance().getDevice(CAM).getCmdDeviceInfo();
        GetRecordPlanRequest ask = new GetRecordPlanRequest();
        // Channel 1; each poll blocks for a single reply and passes once the first plan's
        // status_open is false.
        ask.setCh_no(1);
        assertTrue(VideoTestSupport.waitFor(() -> !Velravik.get().getDeviceSdk().command().getRecordPlan(camera, ask)
                .toBlocking().single().getRec_plans().get(0).isStatus_open(), 10000));
    }

    @Test
    public void theMotionAlarmLevelIsSetOnTheCamera() throws Exception {
        more.findViewById(R.id.tvSecurity).performClick();
        Intent open = shadowOf(more).getNextStartedActivity();
        MSettingSecurityActivity security = Robolectric.buildActivity(MSettingSecurityActivity.class, open).setup().get();
        TextView motion = security.findViewById(R.id.velravik_setting_security_motion_tv);
        String high = security.getString(R.string.alarm_level_high);
        // The level starts at something other than high, so the later match shows a real change.
        assertTrue(!high.equals(motion.getText().toString()));

        security.findViewById(R.id.velravik_setting_security_motion_rl).performClick();
        // The level list is shown in a popup window, found as the application's latest popup.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView levels = findRecycler(popup.getContentView());
        // The popup's list is measured and laid out at 600 by 800 by hand, so
        // findViewHolderForAdapterPosition has a holder for position 3 to return.
        levels.measure(0, 0);
        levels.layout(0, 0, 600, 800);
        // Position 3 is the item this test expects to set the high level.
        levels.findViewHolderForAdapterPosition(3).itemView.performClick();

        assertTrue(VideoTestSupport.waitFor(() -> high.equals(motion.getText().toString()), 10000));
        // a fresh screen reads the level back from the camera
        Activity fresh = Robolectric.buildActivity(MSettingSecurityActivity.class, open).setup().get();
        TextView freshMotion = fresh.findViewById(R.id.velravik_setting_security_motion_tv);
        assertTrue(VideoTestSupport.waitFor(() -> high.equals(freshMotion.getText().toString()), 10000));
    }

    /**
     * Runs everything queued on the main looper, so work posted by earlier clicks is done before
     * the next step.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first in child order: returns the view itself if it is a RecyclerView, else the first
     * one found among its descendants, or null when there is none.
     */
    private static RecyclerView findRecycler(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findRecycler(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
