/*
 * Edits one SD-card record plan. The device id, the plan, its record number and channel come from
 * the launching intent; the user picks start and end times and repeat days, and the plan is saved
 * through SdPlanPresenter. Each change goes through onGetStartTime, onGetEndTime or onGetRepeat,
 * which update both the labels and the working recordPlan, so views must be bound before any of
 * them runs. Repeat days return from RepeatPlanSelectActivity through onActivityResult with
 * request code 90. On success onSetRecPlanSucc shows a toast and closes the screen.
 */
package com.velravik.video.setting.sd_manage.sd_plan;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.sdk.device.bean.RecordPlan;
import com.velravik.sdk.device.constant.Weekday;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.setting.repeat.RepeatPlanSelectActivity;
import com.velravik.video.setting.repeat.model.RepeatBean;
import com.velravik.video.setting.sd_manage.sd_plan.presenter.SdPlanPresenter;
import com.velravik.video.setting.sd_manage.sd_plan.presenter.SdPlanPresenterImpl;
import com.velravik.video.util.ToastUtil;
import com.example.administrator.danaleplusdemo.R;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;

public class SdPlanActivity extends BaseActivity implements SdPlanView {
    /**
     * Extra keys carry the class name as a prefix to keep them apart from other extras in the same
     * intent.
     */
    private static final String KEY_DEVICE_ID = SdPlanActivity.class.getName() + ".KEY_DEVICE_ID";
    private static final String KEY_PLAN = SdPlanActivity.class.getName() + ".KEY_PLAN";
    private static final String KEY_RECORD_NO = SdPlanActivity.class.getName() + ".KEY_RECORD_NO";
    private static final String KEY_CHANNEL_NO = SdPlanActivity.class.getName() + ".KEY_CHANNEL_NO";

    /**
     * loadIntent reads these four extras back under the same keys; a null plan makes it start a
     * new plan that repeats every day.
     */
    public static void startActivity(Context context, String deviceId, RecordPlan recordPlan, int recordNo,
                                     int channelNo) {
        Intent intent = new Intent(context, SdPlanActivity.class);
        intent.putExtra(KEY_DEVICE_ID, deviceId);
        intent.putExtra(KEY_PLAN, recordPlan);
        intent.putExtra(KEY_RECORD_NO, recordNo);
        intent.putExtra(KEY_CHANNEL_NO, channelNo);
        context.startActivity(intent);
    }

    /**
     * Used as the end time when no plan is passed in, so a new plan spans 00:00 to 23:59; the
     * start fields default to 0.
     */
    private static final int DEFAULT_END_HOUR = 23;
    private static final int DEFAULT_END_MINUTE = 59;

    @BindView(R.id.velravik_setting_sd_plan_start_time_tv)
    TextView startTv;
    @BindView(R.id.velravik_setting_sd_plan_end_time_tv)
    TextView endTv;
    @BindView(R.id.velravik_setting_sd_plan_repeat_tv)
    TextView repeatTv;

    private String mDeivceId;
    SdPlanPresenter mPresenter;

    /**
     * originPlan is a copy taken before any editing and is compared with recordPlan in
     * checkModified.
     */
    private RecordPlan originPlan;
    private RecordPlan recordPlan;

    private int startHour;
    private int startMinute;
    private int endHour = DEFAULT_END_HOUR;
    private int endMinute = DEFAULT_END_MINUTE;
    private int thisRecordNo;
    private int thisChannelNo;

    @OnClick(R.id.velravik_setting_sd_plan_start_time_rl)
    void onClickStartTime() {
        new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                onGetStartTime(hourOfDay, minute);
            }
        }, startHour, startMinute, true).show();
    }

    @OnClick(R.id.velravik_setting_sd_plan_end_time_rl)
    void onClickEndTime() {
        new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                onGetEndTime(hourOfDay, minute);
            }
        }, endHour, endMinute, true).show();
    }

    @OnClick(R.id.velravik_setting_sd_plan_repeat_rl)
    void onClickRepeat() {
        RepeatBean bean = null;
        if (recordPlan != null) {
            bean = new RepeatBean(recordPlan.getWeek());
        }
        // Request code 90 is matched in onActivityResult; a null bean is passed when there is no
        // plan yet.
        RepeatPlanSelectActivity.startActivityWithoutOnce(this, 90, bean);
    }

    @OnClick(R.id.velravik_setting_sd_manage_ensure_iv)
    void onClickEnsure() {
        if (recordPlan == null) {
            Toast.makeText(this, R.string.not_valid_params, Toast.LENGTH_SHORT).show();
        } else {
            // A plan with no week gets the once repeat pattern before saving.
            if (recordPlan.getWeek() == null) {
                recordPlan.setWeek(RepeatBean.once().getWeek());
            }
            // Times are written again here with Locale.US so the stored strings use ASCII digits,
            // e.g. hour 7 and minute 5 give "07:05:00"; seconds are always 00.
            recordPlan.setStart_time(String.format(Locale.US, "%02d:%02d:00", startHour, startMinute));
            recordPlan.setEnd_time(String.format(Locale.US, "%02d:%02d:00", endHour, endMinute));
            // Saving always marks the plan enabled and stamps it with the record number from the
            // intent.
            recordPlan.setStatus_open(true);
            recordPlan.setRecord_no(thisRecordNo);
            mPresenter.setRecPlan(mDeivceId, thisChannelNo, recordPlan);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sd_plan);
        // Binding must come before loadIntent, whose onGet* calls write to startTv, endTv and
        // repeatTv.
        ButterKnife.bind(this);
        loadIntent();
        mPresenter = new SdPlanPresenterImpl(this);
    }

    @OnClick(R.id.velravik_socket_title_back)
    void onClickBack() {
        finish();
    }

    @Override
    public void onBackPressed() {
        onClickBack();
    }

    private boolean checkModified() {
        // True only when a plan exists and differs from the copy; with neither plan it is false,
        // and a new plan with no origin counts as modified.
        if (recordPlan == null && originPlan == null) {
            return false;
        }
        return recordPlan != null && !recordPlan.equals(originPlan);
    }

    private void loadIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        }

        String deviceId = intent.getStringExtra(KEY_DEVICE_ID);
        if (TextUtils.isEmpty(deviceId)) {
            finish();
        }
        mDeivceId = deviceId;

        Serializable serializable = intent.getSerializableExtra(KEY_PLAN);
        if (serializable != null) {
            recordPlan = (RecordPlan) serializable;
            // Times are expected as HH:MM[:SS]; "08:30:00" splits into 08, 30 and 00, giving
            // startHour 8 and startMinute 30. A part that is not all digits keeps the previous
            // value, here 0.
            String[] startSplit = recordPlan.getStart_time().split(":");
            if (startSplit != null && startSplit.length > 1) {
                String startHourStr = startSplit[0];
                if (TextUtils.isDigitsOnly(startHourStr)) {
                    startHour = Integer.parseInt(startHourStr);
                }
                String startMiniteStr = startSplit[1];
                if (TextUtils.isDigitsOnly(startMiniteStr)) {
                    startMinute = Integer.parseInt(startMiniteStr);
                }
            }

            // The end time is parsed the same way; a part that is not numeric keeps the 23 or 59
            // default.
            String[] endSplit = recordPlan.getEnd_time().split(":");
            if (endSplit != null && endSplit.length > 1) {
                String endHourStr = endSplit[0];
                if (TextUtils.isDigitsOnly(endHourStr)) {
                    endHour = Integer.parseInt(endHourStr);
                }
                String endMiniteStr = endSplit[1];
                if (TextUtils.isDigitsOnly(endMiniteStr)) {
                    endMinute = Integer.parseInt(endMiniteStr);
                }
            }

            // The copy is taken after parsing but before the onGet* calls below rewrite the times
            // and week on recordPlan.
            originPlan = recordPlan.copy();
        }
        // Both default to 1 when the extra is absent.
        thisRecordNo = intent.getIntExtra(KEY_RECORD_NO, 1);
        thisChannelNo = intent.getIntExtra(KEY_CHANNEL_NO, 1);

        // With no plan passed in, a new plan repeating every day is created, so the calls below
        // always have a plan to write into.
        if (recordPlan == null) {
            recordPlan = new RecordPlan();
            recordPlan.setWeek(RepeatBean.everyday().getWeek());
        }


        List<Weekday> weekdays = recordPlan.getWeek();
        onGetRepeat(new RepeatBean(weekdays));
        // These show the parsed or default values in the labels and reset the plan's time strings
        // to HH:MM:00.
        onGetStartTime(startHour, startMinute);
        onGetEndTime(endHour, endMinute);

    }

    @Override
    public void onGetStartTime(int hour, int minute) {
        startHour = hour;
        startMinute = minute;
        // The label shows HH:MM while the plan stores HH:MM:00; e.g. 9 and 0 show "09:00" and
        // store "09:00:00".
        startTv.setText(String.format("%02d:%02d", startHour, startMinute));
        recordPlan.setStart_time(String.format("%02d:%02d:00", startHour, startMinute));
    }

    @Override
    public void onGetEndTime(int hour, int minute) {
        endHour = hour;
        endMinute = minute;
        endTv.setText(String.format("%02d:%02d", endHour, endMinute));
        recordPlan.setEnd_time(String.format("%02d:%02d:00", endHour, endMinute));
    }

    @Override
    public void onGetRepeat(RepeatBean bean) {
        // Replaces the plan's week with the chosen days and shows the bean's summary text.
        String repeatStr = bean.getRepeatString();
        repeatTv.setText(repeatStr);
        recordPlan.setWeek(bean.getWeek());
    }

    @Override
    public void hideLoading() {
        cancelLoading();
    }

    @Override
    public void showLoading() {
        loading();
    }

    @Override
    public void showError(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSetRecPlanSucc() {

        // The toast uses the application context, which stays valid after finish closes this
        // screen.
        ToastUtil.showToast(getApplicationContext(), R.string.success);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 90) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                Serializable serializable = data.getSerializableExtra(RepeatPlanSelectActivity.KEY_REPEAT_BEAN);
                // Only an OK result carrying a RepeatBean changes the week; cancelling or a
                // missing extra leaves the plan as it was.
                if (serializable != null && serializable instanceof RepeatBean) {
                    onGetRepeat((RepeatBean) serializable);
                }
            }
        }
    }


}
