/*
 * Drives the camera setting screens in Robolectric against the stub server that setUp prepares.
 * Each test starts a screen through its static startActivity from a bare caller activity, takes
 * the started Intent with next(), builds the activity from it and polls views until the server's
 * answer shows. Views are read with waitFor because the screens load their data asynchronously
 * after creation. The Arabic-locale test changes the JVM default locale only around one click and
 * restores it in a finally block.
 */
package com.velravik.video.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.danaleplusdemo.R;
import com.google.gson.JsonObject;
import com.velravik.stubserver.VelravikStubServer;
import com.velravik.video.VideoTestSupport;
import com.velravik.video.setting.init.InitDeviceActivity;
import com.velravik.video.setting.sd_manage.SdManageActivity;
import com.velravik.video.setting.sd_manage.sd_plan.SdPlanActivity;
import com.velravik.video.setting.security.SettingSecurityActivity;
import com.velravik.video.tip.LoadingDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

/**
 * The setting screens of a camera: SD record plan, alarm sensitivity, SD format and firmware
 * update, each from its caller against the camera stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceSettingScreensTest {
    /**
     * Device id used by setUp's addDevice and by every startActivity call, so each screen finds
     * the camera registered for the signed-in account.
     */
    static final String CAM = "screens-cam";

    /**
     * Plain Activity that only launches the screens under test, so its started-activity queue
     * holds exactly the intents those static starters build; a fresh one is built before each
     * test.
     */
    private Activity caller;

    @Before
    public void setUp() throws Exception {
        // Order matters: the platform is started, the camera is added to the account and the
        // account signed in before any screen is built, because the screens ask for the device's
        // data as soon as they are set up.
        VelravikStubServer server = VideoTestSupport.startPlatform();
        server.store.addDevice(VideoTestSupport.ACCOUNT, VideoTestSupport.camera(CAM, "Stairs", 1));
        VideoTestSupport.signInWithDevices();
        // setup() drives the caller through create, start and resume so it is in a state to start
        // other activities.
        caller = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Robolectric's getNextStartedActivity removes the intent it returns from the queue (null when
     * none is queued), so each startActivity call should be paired with exactly one next().
     */
    private Intent next() {
        return shadowOf(caller).getNextStartedActivity();
    }

    @Test
    public void anSdPlanIsAddedOnItsScreenAndSwitchedOffInTheList() throws Exception {
        SdManageActivity.startActivity(caller, CAM);
        ActivityController<SdManageActivity> manageController = Robolectric.buildActivity(SdManageActivity.class, next()).setup();
        final SdManageActivity manage = manageController.get();
        // The empty layout becoming visible means the plan list has loaded and the camera holds no
        // plans yet.
        assertTrue(VideoTestSupport.waitFor(() -> manage.findViewById(R.id.sd_manage_empty_layout).getVisibility() == View.VISIBLE));

        manage.findViewById(R.id.velravik_setting_sd_manage_add_iv).performClick();
        // The add button starts SdPlanActivity from the manage screen, so its intent is taken from
        // manage's queue, not from caller's.
        Intent add = shadowOf(manage).getNextStartedActivity();
        final SdPlanActivity plan = Robolectric.buildActivity(SdPlanActivity.class, add).setup().get();
        plan.findViewById(R.id.velravik_setting_sd_plan_start_time_rl).performClick();
        // The start-time row opens a TimePickerDialog; the latest dialog is that picker.
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // 8:30 sets only the start; the end is left untouched, which is why the row later reads
        // "08:30 - 23:59".
        picker.updateTime(8, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // the screen's click listeners take one click per main loop pass
        shadowOf(Looper.getMainLooper()).idle();
        plan.findViewById(R.id.velravik_setting_sd_manage_ensure_iv).performClick();
        // The plan screen finishing signals that the save round trip completed.
        assertTrue(VideoTestSupport.waitFor(() -> plan.isFinishing()));

        // Pausing and resuming the manage screen is what this test relies on to make it read the
        // plans again from the camera.
        manageController.pause().resume();
        final ListView plans = (ListView) manage.findViewById(R.id.velravik_setting_sd_manage_list_lv);
        assertTrue(VideoTestSupport.waitFor(() -> plans.getVisibility() == View.VISIBLE && plans.getAdapter().getCount() == 1));
        // getView with a null convertView inflates a fresh row bound to item 0, so the text read
        // below is the adapter's current data.
        View row = plans.getAdapter().getView(0, null, plans);
        assertEquals("08:30 - 23:59", ((TextView) row.findViewById(R.id.sd_manage_adapter_time_tv)).getText().toString());
        row.findViewById(R.id.sd_manage_adapter_toggle).performClick();
        // The test expects that switching the single plan off brings back the empty layout.
        assertTrue(VideoTestSupport.waitFor(() -> manage.findViewById(R.id.sd_manage_empty_layout).getVisibility() == View.VISIBLE));
    }

    @Test
    public void anSdPlanSavedInAnArabicLocaleReachesTheCameraWithLatinDigits() throws Exception {
        SdManageActivity.startActivity(caller, CAM);
        ActivityController<SdManageActivity> manageController = Robolectric.buildActivity(SdManageActivity.class, next()).setup();
        final SdManageActivity manage = manageController.get();
        assertTrue(VideoTestSupport.waitFor(() -> manage.findViewById(R.id.sd_manage_empty_layout).getVisibility() == View.VISIBLE));

        manage.findViewById(R.id.velravik_setting_sd_manage_add_iv).performClick();
        // The plan screen's intent is taken straight from the manage screen's queue.
        final SdPlanActivity plan = Robolectric.buildActivity(SdPlanActivity.class, shadowOf(manage).getNextStartedActivity()).setup().get();
        // The previous default is kept so it can be put back whatever the click does.
        Locale locale = Locale.getDefault();
        // Only the save click runs under ar-EG, so only the formatting done while saving sees a
        // locale whose digits are not Latin.
        Locale.setDefault(Locale.forLanguageTag("ar-EG"));
        try {
            plan.findViewById(R.id.velravik_setting_sd_manage_ensure_iv).performClick();
        } finally {
            // Restored in finally so a throwing click cannot leave later tests in the Arabic
            // locale.
            Locale.setDefault(locale);
        }
        assertTrue(VideoTestSupport.waitFor(() -> plan.isFinishing()));

        manageController.pause().resume();
        final ListView plans = (ListView) manage.findViewById(R.id.velravik_setting_sd_manage_list_lv);
        assertTrue(VideoTestSupport.waitFor(() -> plans.getVisibility() == View.VISIBLE && plans.getAdapter().getCount() == 1));
        View row = plans.getAdapter().getView(0, null, plans);
        // Neither time was changed, so the defaults 00:00 and 23:59 are expected; reading them
        // back as these Latin digits shows the saved values were not written with Arabic-Indic
        // digits.
        assertEquals("00:00 - 23:59", ((TextView) row.findViewById(R.id.sd_manage_adapter_time_tv)).getText().toString());
        // the camera stand-in keeps its plans for the whole class: back to its factory settings
        com.velravik.sdk.device.service.cmd.DeviceChannel.closeAll();
    }

    @Test
    public void soundSensitivityIsChosenInItsDialogAndTheCardIsFormatted() throws Exception {
        SettingSecurityActivity.startActivity(caller, CAM);
        final SettingSecurityActivity security = Robolectric.buildActivity(SettingSecurityActivity.class, next()).setup().get();
        final TextView sound = (TextView) security.findViewById(R.id.velravik_setting_security_sound_tv);
        // Before any change, the sound level read from the camera is shown as the
        // alarm_level_close string.
        assertTrue(VideoTestSupport.waitFor(() -> security.getString(R.string.alarm_level_close).equals(sound.getText().toString())));

        security.findViewById(R.id.velravik_setting_security_sound_rl).performClick();
        // The dialog opened by clicking the sound row; its level and OK views are clicked
        // directly.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.velravik_setting_alarm_popup_level_high).performClick();
        dialog.findViewById(R.id.velravik_setting_alarm_popup_ok).performClick();
        // The label switches to the alarm_level_high string only once the new level is shown after
        // the OK click.
        assertTrue(VideoTestSupport.waitFor(() -> security.getString(R.string.alarm_level_high).equals(sound.getText().toString())));

        // Same caller again; next() now picks the InitDeviceActivity intent.
        InitDeviceActivity.startActivity(caller, CAM);
        InitDeviceActivity init = Robolectric.buildActivity(InitDeviceActivity.class, next()).setup().get();
        // The SD row is checked visible before it is clicked, since clicking a hidden view would
        // still fire its listener.
        assertEquals(View.VISIBLE, init.findViewById(R.id.velravik_init_sd_rl).getVisibility());
        init.findViewById(R.id.velravik_init_sd_rl).performClick();
        // ShadowToast.showedToast is true once any toast with this exact text has been shown.
        assertTrue(VideoTestSupport.waitFor(() -> ShadowToast.showedToast(init.getString(R.string.format_sd_card_success))));
    }

    @Test
    public void theFirmwareIsUpdatedToTheNewVersion() throws Exception {
        JsonObject rom = new JsonObject();
        rom.addProperty("fw_type", 0);
        rom.addProperty("cur_version", "1.0.0");
        rom.addProperty("new_version", "1.2.0");
        // The firmware record is stored under the device id; cur_version is what the screen shows
        // first and new_version is what the camera ends up on.
        VelravikStubServer.start().store.roms.put(CAM, rom);
        SettingActivity.startActivity(caller, CAM);
        final SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, next()).setup().get();
        final TextView version = (TextView) settings.findViewById(R.id.velravik_setting_iot_firmwave_tv);
        // The firmware label first shows cur_version, 1.0.0.
        assertTrue(VideoTestSupport.waitFor(() -> "1.0.0".equals(version.getText().toString())));

        settings.findViewById(R.id.velravik_setting_iot_firmwave_rl).performClick();
        // The loading dialog is showing right after the click, before any polling.
        assertTrue(LoadingDialog.getDialog().isShowing());
        // the camera installs it; the update check (every 6 s) finds it on the new version
        assertTrue(VideoTestSupport.waitFor(() -> "1.2.0".equals(version.getText().toString()), 20000));
        // After the update, getDialog returns null, not just a hidden dialog.
        assertNull(LoadingDialog.getDialog());
        // The need-update label is INVISIBLE rather than GONE once the versions match.
        assertEquals(View.INVISIBLE, settings.findViewById(R.id.velravik_setting_iot_need_update_tv).getVisibility());
    }
}
