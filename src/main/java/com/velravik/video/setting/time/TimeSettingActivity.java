/*
 * Shows and edits a device's clock and time zone. onCreate reads the device id from the intent,
 * adapts the layout to the device's product type and asks the presenter to load the current
 * values, which come back through onGetTime and onGetTimeZone. The fields time (in seconds) and
 * timeZone hold the latest values, set either by the presenter or by results from the time and
 * time zone pickers in onActivityResult. The ensure button sends those values, and the sync button
 * sends the phone's current time with the held zone. A successful set shows a toast and closes the
 * screen.
 */
package com.velravik.video.setting.time;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.cache.DeviceCache;
import com.velravik.video.setting.time.devicetime.DeviceTimeActivity;
import com.velravik.video.setting.time.devicezone.DeviceTimeZoneActivity;
import com.velravik.video.setting.time.model.TimeSettingModelImpl;
import com.velravik.video.setting.time.presenter.TimeSettingPresenter;
import com.velravik.video.setting.time.presenter.TimeSettingPresenterImpl;
import com.velravik.video.util.DateTimeUtil;
import com.velravik.video.util.ToastUtil;
import com.example.administrator.danaleplusdemo.R;

public class TimeSettingActivity extends BaseActivity implements TimeSettingView {

    /**
     * The extra key is prefixed with the class name to keep it distinct from other extras.
     */
    private static final String KEY_DEVICE_ID = TimeSettingActivity.class.getName() + ".KEY_DEVICE_ID";

    @BindView(R.id.velravik_setting_device_time_tv)
    TextView timeTv;
    @BindView(R.id.velravik_setting_device_zone_tv)
    TextView zoneTv;
    @BindView(R.id.velravik_setting_aqi_season_rl)
    RelativeLayout selectSeasonRl;
    @BindView(R.id.velravik_setting_device_time_rl)
    RelativeLayout deviceTimeRl;
    @BindView(R.id.tv_sync_device_time)
    TextView tvSyncDevTime;

    private String mDeivceId;

    private TimeSettingPresenter mPresenter;

    /**
     * Device time in seconds, the same unit as the currentTimeMillis() / 1000 value that
     * onClickSync sends.
     */
    long time = 0;
    /**
     * Empty until the presenter or the time zone picker supplies a value, and sent as it stands by
     * both sync and ensure.
     */
    String timeZone = "";

    @OnClick(R.id.velravik_socket_title_back)
    void onClickBack() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_setting);
        // loadIntent must run before the device lookup below, which needs mDeivceId.
        loadIntent();
        ButterKnife.bind(this);

        // Only the first product type is checked. SYLPH devices hide the device time row and show
        // the season row and the sync text; other devices show the time row and clear that text.
        if (DeviceCache.getInstance().getDevice(mDeivceId).getProductTypes().get(0) == ProductType.SYLPH) {
            deviceTimeRl.setVisibility(View.GONE);
            selectSeasonRl.setVisibility(View.VISIBLE);
            tvSyncDevTime.setVisibility(View.VISIBLE);
        } else {
            deviceTimeRl.setVisibility(View.VISIBLE);
            selectSeasonRl.setVisibility(View.GONE);
            tvSyncDevTime.setText("");
        }

        mPresenter = new TimeSettingPresenterImpl(new TimeSettingModelImpl(), this);
        mPresenter.loadData(mDeivceId);
    }

    @OnClick(R.id.velravik_setting_sync_phone_rl)
    void onClickSync() {
        // Converts the phone's clock to whole seconds; for example, 12345 ms becomes 12.
        mPresenter.setTime(mDeivceId, System.currentTimeMillis() / 1000, timeZone);
    }

    @OnClick(R.id.velravik_socket_title_ensure)
    void onClickEnsure() {
        // Sends the held time, which is still 0 if nothing has been loaded or picked yet.
        mPresenter.setTime(mDeivceId, time, timeZone);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public static void startActivity(Context context, String deviceId) {
        Intent intent = new Intent(context, TimeSettingActivity.class);
        intent.putExtra(KEY_DEVICE_ID, deviceId);
        context.startActivity(intent);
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
    }

    @OnClick(R.id.velravik_setting_device_time_rl)
    void onClickDeviceTime() {
        // Passes the held time so the picker can start from it, and the picker's choice returns
        // through onActivityResult.
        DeviceTimeActivity.startActivity(this, mDeivceId, time);
    }

    @OnClick(R.id.velravik_setting_time_zone_rl)
    void onClickDeviceTimeZone() {
        DeviceTimeZoneActivity.startActivity(this, mDeivceId, timeZone);
    }

    @Override
    public void showLoading() {
        loading();
    }

    @Override
    public void hideLoading() {
        cancelLoading();
    }

    @Override
    public void showError(String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGetTime(long time) {
        this.time = time;
        // time is held in seconds, so it is scaled to milliseconds for formatting.
        timeTv.setText(DateTimeUtil.getTimeStringDefaultPattern(time * 1000));
    }

    @Override
    public void onGetTimeZone(String timeZone) {
        this.timeZone = timeZone;
        zoneTv.setText(timeZone);
    }

    @Override
    public void onSetTimeSucc() {
        ToastUtil.showToast(getApplicationContext(), R.string.set_time_success);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data are ignored.
        if (data == null || resultCode != Activity.RESULT_OK) {
            return;
        }
        // The "from" extra carries the sending activity's class name, which decides which value is
        // updated.
        String fromActivity = data.getStringExtra("from");
        if (TextUtils.equals(fromActivity, DeviceTimeActivity.class.getName())) {//设备时间界面选择
            int year = data.getIntExtra("year", 0);
            int month = data.getIntExtra("month", 0);
            // day defaults to 1 while the other parts default to 0. The chosen moment comes back
            // from DateTimeUtil in milliseconds and is divided by 1000 to match the seconds stored
            // in time.
            int day = data.getIntExtra("day", 1);
            int hour = data.getIntExtra("hour", 0);
            int minute = data.getIntExtra("minute", 0);
            onGetTime(DateTimeUtil.getTimeMillis(year, month, day, hour, minute, 0) / 1000);
        } else if (TextUtils.equals(fromActivity, DeviceTimeZoneActivity.class.getName())) {//设备时区界面选择
            onGetTimeZone(data.getStringExtra("timeZone"));
        }
    }
}
