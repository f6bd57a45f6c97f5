/*
 * Lets the user pick a date and a time for a device, starting from a timestamp in seconds carried
 * by the launching intent, and returns the chosen fields as the activity result. startActivity
 * packs the device id and timestamp into the intent. loadIntent turns the timestamp into
 * milliseconds and splits it into the year, month, day, hour and minute fields, which onGetDate
 * and onGetTime format into the two text views. The date and time dialogs report back through
 * onDateSet and onTimeSet, which overwrite those fields and refresh the text. Because finish is
 * overridden, every call to it, including the back button handler, hands the current fields to the
 * caller.
 */
package com.velravik.video.setting.time.devicetime;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.util.DateTimeUtil;
import com.example.administrator.danaleplusdemo.R;

import java.util.Calendar;

public class DeviceTimeActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener, DeviceTimeView {
    /**
     * Extra keys are prefixed with the class name so they cannot collide with other extras on the
     * same intent.
     */
    private static final String KEY_DEVICE_ID = DeviceTimeActivity.class.getName() + ".KEY_DEVICE_ID";
    private static final String KEY_DEVICE_TIME = DeviceTimeActivity.class.getName() + ".KEY_DEVICE_TIME";

    @BindView(R.id.velravik_setting_device_time_date_tv)
    TextView dateTv;

    @BindView(R.id.velravik_setting_device_time_time_tv)
    TextView timeTv;

    /**
     * The current selection, read by finish; month is a Calendar month index (0 = January) because
     * it is passed straight to Calendar.set.
     */
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;
    /**
     * Milliseconds after loadIntent; only the dialog openers read it again.
     */
    private long time;

    private String mDeivceId;

    /**
     * Uses request code 0, so the caller receives the chosen values in its onActivityResult.
     */
    public static void startActivity(Activity activity, String deviceId, long time) {
        Intent intent = new Intent(activity, DeviceTimeActivity.class);
        intent.putExtra(KEY_DEVICE_ID, deviceId);
        intent.putExtra(KEY_DEVICE_TIME, time);
        activity.startActivityForResult(intent, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_time);
        ButterKnife.bind(this);
        loadIntent();
    }

    private void loadIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        }
        String tmpDeviceId = intent.getStringExtra(KEY_DEVICE_ID);
        if (TextUtils.isEmpty(tmpDeviceId)) {
            finish();
        }
        mDeivceId = tmpDeviceId;

        // A missing extra reads as 0; the multiplication below is done in long, so 1500000000 s
        // becomes 1500000000000 ms without overflow.
        time = intent.getLongExtra(KEY_DEVICE_TIME, 0);

        //因为设备端传来的是秒，这里要换成毫秒的
        time = time * 1000;

        //获取时间日期
        year = DateTimeUtil.getYear(time);
        month = DateTimeUtil.getMonth(time);
        day = DateTimeUtil.getDayOfMonth(time);
        hour = DateTimeUtil.getHour(time);
        minute = DateTimeUtil.getMinute(time);

        //显示到文本上
        onGetDate(year, month, day);
        // onGetTime reads the year, month and day fields, so it must run after they are set.
        onGetTime(hour, minute);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 关闭界面，当前选择的时间在 finish() 中返回
     */
    @OnClick(R.id.velravik_socket_title_back)
    void onClickBack() {
        finish();
    }

    /**
     * The activity is its own listener, so the choice comes back through onDateSet.
     */
    @OnClick(R.id.velravik_setting_device_time_date_rl)
    void onClickDate() {
        //获取时间日期
        int year = DateTimeUtil.getYear(time);
        int month = DateTimeUtil.getMonth(time);
        int day = DateTimeUtil.getDayOfMonth(time);
        new DatePickerDialog(this, this, year, month, day).show();
    }

    @OnClick(R.id.velravik_setting_device_time_time_rl)
    void onClickTime() {
        //获取时间日期
        int hour = DateTimeUtil.getHour(time);
        int minute = DateTimeUtil.getMinute(time);
        // The true argument selects a 24-hour dialog, matching the "HH:mm" format used by
        // onGetTime.
        new TimePickerDialog(this, this, hour, minute, true).show();
    }

    /**
     * Only the date fields and the date text change here; the hour and minute are kept.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        this.year = year;
        this.month = month;
        this.day = dayOfMonth;
        onGetDate(this.year, this.month, this.day);
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        this.hour = hourOfDay;
        this.minute = minute;
        onGetTime(this.hour, this.minute);
    }

    /**
     * Calendar.getInstance starts at the current moment, and set(year, month, day) keeps its clock
     * time; only the date part is formatted, so that clock time does not show.
     */
    @Override
    public void onGetDate(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day);
        String date = DateTimeUtil.getTimeString(calendar.getTimeInMillis(), "yyyy-MM-dd");
        dateTv.setText(date);
    }

    @Override
    public void onGetTime(int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        // Builds on the stored date fields rather than today's date; the local time variable
        // shadows the field.
        calendar.set(year, month, day, hour, minute);
        String time = DateTimeUtil.getTimeString(calendar.getTimeInMillis(), "HH:mm");
        timeTv.setText(time);

    }

    /**
     * Always reports RESULT_OK with all five fields, even when the user only pressed back; "from"
     * carries this class name so the caller can tell which screen answered.
     */
    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra("year", year);
        intent.putExtra("month", month);
        intent.putExtra("day", day);
        intent.putExtra("hour", hour);
        intent.putExtra("minute", minute);
        intent.putExtra("from", getClass().getName());
        setResult(RESULT_OK, intent);
        super.finish();
    }
}
