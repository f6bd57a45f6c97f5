/*
 * Edits one recording schedule: either an existing plan passed in the Intent, or a new one that
 * defaults to every day from 00:00 to 23:59. readIntent parses the incoming times into hour and
 * minute fields. Each picker result or repeat choice goes through onGetStartTime, onGetEndTime or
 * onGetRepeat, which update both the screen and the plan. Confirming formats the times as
 * HH:mm:00, marks the plan open, stamps its record number and hands it to the presenter with the
 * channel. The success callback shows a toast and closes the screen. The repeat picker returns its
 * choice through onActivityResult under request code 90.
 */
package com.melteren.watermeter.family.device.activity.product.camera.setting.sd_manage.sd_plan;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.sdk.device.bean.RecordPlan;
import com.velravik.sdk.device.constant.Weekday;
import com.velravik.video.setting.repeat.model.RepeatBean;
import com.velravik.video.setting.sd_manage.sd_plan.SdPlanView;
import com.velravik.video.setting.sd_manage.sd_plan.presenter.SdPlanPresenter;
import com.velravik.video.setting.sd_manage.sd_plan.presenter.SdPlanPresenterImpl;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.util.ToastUtil2;
import com.melteren.watermeter.family.device.activity.product.camera.setting.repeat.MRepeatPlanSelectActivity;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;

public class MSdPlanActivity extends BaseActivity implements SdPlanView {
    @BindView(R.id.velravik_setting_sd_plan_start_time_tv)
    TextView startTv;

    @BindView(R.id.velravik_setting_sd_plan_end_time_tv)
    TextView endTv;
    @BindView(R.id.velravik_setting_sd_plan_repeat_tv)
    TextView repeatTv;
    SdPlanPresenter presenter;

    /**
     * The working plan that every setter on this screen writes into. readIntent leaves it
     * non-null: either the plan from the extra or a new RecordPlan.
     */
    private RecordPlan plan;
    private int startHour;
    private int startMinute;
    /**
     * A new plan ends at 23:59 unless the plan passed in carries an end time.
     */
    private int endHour = MAX_HOUR;
    private int endMinute = MAX_MINUTE;
    /**
     * The record slot the plan is saved under; it defaults to 1 when the extra is absent.
     */
    private int recordNo;
    private String deviceId;
    private int channelNo;

    private static final String EXTRA_DEVICE_ID = MSdPlanActivity.class.getName() + ".KEY_DEVICE_ID";
    private static final String EXTRA_PLAN = MSdPlanActivity.class.getName() + ".KEY_PLAN";
    private static final String EXTRA_RECORD_NO = MSdPlanActivity.class.getName() + ".KEY_RECORD_NO";
    private static final String EXTRA_CHANNEL_NO = MSdPlanActivity.class.getName() + ".KEY_CHANNEL_NO";
    private static final int MAX_MINUTE = 59;
    private static final int MAX_HOUR = 23;
    /**
     * A snapshot of the plan as received, compared in isPlanChanged. It stays null for a new plan.
     */
    private RecordPlan originalPlan;

    /**
     * Opens a 24-hour picker seeded with the current start time; its result goes through
     * onGetStartTime.
     */
    @OnClick(R.id.velravik_setting_sd_plan_start_time_rl)
    void onClickStartTime() {
        new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                onGetStartTime(hourOfDay, minute);
            }
        }, startHour, startMinute, true)
                .show();
    }

    @OnClick(R.id.velravik_setting_sd_plan_end_time_rl)
    void onClickEndTime() {
        new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                onGetEndTime(hourOfDay, minute);
            }
        }, endHour, endMinute, true)
                .show();
    }

    /**
     * Passes the plan's current weekdays so the picker can preselect them.
     */
    @OnClick(R.id.velravik_setting_sd_plan_repeat_rl)
    void onClickRepeat() {
        // 90 is the request code checked in onActivityResult
        MRepeatPlanSelectActivity.startWithoutOnce(this,
                90, plan != null ? new RepeatBean(plan.getWeek()) : null);
    }

    /**
     * A plan with no weekdays is saved as a one-time plan. Times are rebuilt from the hour and
     * minute fields with Locale.US, and the plan is saved as enabled in slot recordNo. Example: a
     * start of 8:05 and an end of 23:59 give "08:05:00" and "23:59:00".
     */
    @OnClick(R.id.tvRight)
    void onClickEnsure() {
        if (plan == null) {
            Toast.makeText(this, R.string.not_valid_params, Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        if (plan.getWeek() == null) {
            plan.setWeek(RepeatBean.once().getWeek());
        }

        Log.d("info",String.format("%02d:%02d:00", startHour, startMinute));
        Log.d("info",String.format("%02d:%02d:00", endHour, endMinute));
        Log.d("info",recordNo +"");
        Log.d("info",channelNo +"");

        plan.setStart_time(String.format(Locale.US, "%02d:%02d:00", startHour, startMinute));
        plan.setEnd_time(String.format(Locale.US, "%02d:%02d:00", endHour, endMinute));
        plan.setStatus_open(true);
        plan.setRecord_no(recordNo);
        presenter.setRecPlan(deviceId, channelNo,plan);

    }

    /**
     * Pass a null plan to create a new schedule. recNo is the slot to save under and channelNo the
     * channel.
     */
    public static void start(Context context, String deviceId, RecordPlan plan, int recNo, int channelNo) {
        Intent starter = new Intent(context, MSdPlanActivity.class);
        starter.putExtra(EXTRA_DEVICE_ID, deviceId);
        starter.putExtra(EXTRA_PLAN, plan);
        starter.putExtra(EXTRA_RECORD_NO, recNo);
        starter.putExtra(EXTRA_CHANNEL_NO, channelNo);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sd_plan);
        // Views must be bound before readIntent, because it ends by writing the start, end and
        // repeat text views.
        unbinder = ButterKnife.bind(this);
        setNormalTitleView(R.id.title_sd_plan, getResources().getString(R.string.add_plan));
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(getResources().getString(R.string.confirm));
        readIntent();
        presenter = new SdPlanPresenterImpl(this);
    }


    /**
     * Compares the plan with the snapshot taken in readIntent using RecordPlan.equals. With no
     * plan it reports no change.
     */
    private boolean isPlanChanged(){
        if(plan == null && originalPlan == null){
            return false;
        }
        if(plan == null){
            return false;
        }
        return !plan.equals(originalPlan);
    }



    private void readIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        }

        String deviceId = intent.getStringExtra(EXTRA_DEVICE_ID);
        if (TextUtils.isEmpty(deviceId)) {
            finish();
        }
        this.deviceId = deviceId;
        // Each time is split on ':' and only the first two parts are used; a part that is not all
        // digits keeps the default. Example: "07:30:00" gives hour 7 and minute 30.
        Serializable plan = intent.getSerializableExtra(EXTRA_PLAN);
        if (plan != null) {
            this.plan = (RecordPlan) plan;
            String[] startTime = this.plan.getStart_time()
                    .split(":");
            if (startTime != null && startTime.length > 1) {
                String sHour = startTime[0];
                if (TextUtils.isDigitsOnly(sHour)) {
                    startHour = Integer.parseInt(sHour);
                }
                String sMin = startTime[1];
                if (TextUtils.isDigitsOnly(sMin)) {
                    startMinute = Integer.parseInt(sMin);
                }
            }
            String[] endTime = this.plan.getEnd_time()
                    .split(":");
            if (endTime != null && endTime.length > 1) {
                String sHour = endTime[0];
                if (TextUtils.isDigitsOnly(sHour)) {
                    endHour = Integer.parseInt(sHour);
                }
                String sMin = endTime[1];
                if (TextUtils.isDigitsOnly(sMin)) {
                    endMinute = Integer.parseInt(sMin);
                }
            }
            // The snapshot is taken before the calls below rewrite the times and weekdays, so it
            // holds the plan as received.
            this.originalPlan = this.plan.copy();
        }
        // Both default to 1 when the caller did not supply them.
        this.recordNo = intent.getIntExtra(EXTRA_RECORD_NO, 1);
        this.channelNo = intent.getIntExtra(EXTRA_CHANNEL_NO, 1);
        // A new plan starts out repeating every day.
        if (this.plan == null) {
            this.plan = new RecordPlan();
            this.plan.setWeek(RepeatBean.everyday().getWeek());
        }
        // Replaying the values through the view callbacks fills the three text views and writes
        // HH:mm:00 times back into the plan.
        List< Weekday > repeatsList = this.plan.getWeek();
        onGetRepeat(new RepeatBean(repeatsList));
        onGetStartTime(startHour, startMinute);
        onGetEndTime(endHour, endMinute);
    }

    @Override
    public void onGetStartTime(int hour, int minute) {
        startHour = hour;
        startMinute = minute;
        // The display drops the seconds, while the plan keeps HH:mm:00. Example: 9 and 5 show
        // "09:05" and store "09:05:00".
        startTv.setText(String.format("%02d:%02d", hour, minute));
        this.plan.setStart_time(String.format("%02d:%02d:00", startHour, startMinute));


    }

    @Override
    public void onGetEndTime(int hour, int minute) {
        endHour = hour;
        endMinute = minute;
        endTv.setText(String.format("%02d:%02d", hour, minute));
        this.plan.setEnd_time(String.format("%02d:%02d:00", endHour, endMinute));

    }

    /**
     * Sets the label and the weekdays together, so the text shown matches what will be saved.
     */
    @Override
    public void onGetRepeat(RepeatBean repeatBean) {
        String repeatStr = repeatBean.getRepeatString();
        repeatTv.setText(repeatStr);
        this.plan.setWeek(repeatBean.getWeek());
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void showError(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * When this screen was opened from MSdManageActivity, closing it brings that screen back, and
     * its onResume reloads the plans.
     */
    @Override
    public void onSetRecPlanSucc() {
        ToastUtil2.postShort(getResources().getString(R.string.success));
        finish();
    }

    /**
     * Only an OK result from request 90 that carries a RepeatBean under the picker's key changes
     * the plan. Cancels and other requests leave it as it is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 90 && resultCode == Activity.RESULT_OK && data != null) {
            Serializable serializable = data.getSerializableExtra(MRepeatPlanSelectActivity.repeatBeanKey);
            if (serializable != null && serializable instanceof RepeatBean) {
                onGetRepeat((RepeatBean) serializable);
            }
        }
    }
}
