/*
 * Shows and edits the motion- and sound-detection alarm levels of one device channel. The device
 * id arrives as an intent extra through startActivity; onCreate binds the views and creates the
 * presenter, and each onResume asks the presenter to reload the levels for the selected channel.
 * The presenter reports back through onGetMotionDetection and onGetSoundDetection, which store the
 * levels and show their labels. Tapping a row opens an AlarmDialog preselected with the stored
 * level, and confirming it sends the new level through the presenter.
 */
package com.velravik.video.setting.security;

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

import com.velravik.sdk.device.constant.AlarmLevel;
import com.velravik.video.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.setting.security.model.SettingSecurityModelImpl;
import com.velravik.video.setting.security.presenter.SettingSecurityPresenter;
import com.velravik.video.setting.security.presenter.SettingSecurityPresenterImpl;
import com.example.administrator.danaleplusdemo.R;

public class SettingSecurityActivity extends BaseActivity implements SettingSecurityView{

    /**
     * Intent extra key carrying the device id.
     */
    public static final String KEY_DEVICE_ID = "KEY_DEVICE_ID";

    @BindView(R.id.security_channel_selected_channel_no_tv)
    TextView mChannnelSelectedTv;

    @BindView(R.id.velravik_setting_security_channel_rl)
    RelativeLayout channelRl;
    @BindView(R.id.velravik_setting_security_motion_tv)
    TextView motionTv;
    @BindView(R.id.velravik_setting_security_sound_tv)
    TextView soundTv;

    private String mDeviceId;
    private SettingSecurityPresenter mPresenter;
    /**
     * Channel number passed to every presenter call; it starts at 1 and no shown code changes it.
     */
    private int mChannelSelected=1;

    /**
     * Last levels reported by the presenter; null until the first report, which makes the dialogs
     * open with nothing selected.
     */
    private AlarmLevel motion_dection;
    private AlarmLevel sound_detection;

    @OnClick(R.id.velravik_socket_title_back)
    void onClickBack() {
        finish();
    }

    public static void startActivity(Context context, String deviceId) {
        Intent i = new Intent(context, SettingSecurityActivity.class);
        i.putExtra(KEY_DEVICE_ID, deviceId);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_security);
        ButterKnife.bind(this);
        // Created in onCreate because onResume, which follows, calls loadData on it.
        mPresenter = new SettingSecurityPresenterImpl(new SettingSecurityModelImpl(), this);
        loadIntent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.loadData(mDeviceId, mChannelSelected);
        // The channel row is shown only for NVR or DVR product types; getDevice's result is used
        // directly, so the id must be in DeviceCache.
        if (DeviceCache.getInstance().getDevice(mDeviceId).getProductTypes().contains(ProductType.NVR) || DeviceCache.getInstance().getDevice(mDeviceId).getProductTypes().contains(ProductType.DVR) ) {
            channelRl.setVisibility(View.VISIBLE);
            // Appending an empty string turns the int into text, so setText shows the number
            // instead of treating it as a resource id.
            mChannnelSelectedTv.setText(mChannelSelected+"");
        }else {
            channelRl.setVisibility(View.GONE);
        }

    }

    /**
     * Closes the screen when the intent or its device id is missing or empty.
     */
    private void loadIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        }
        String deviceId = intent.getStringExtra(KEY_DEVICE_ID);
        if (TextUtils.isEmpty(deviceId)) {
            finish();
        }
        mDeviceId = deviceId;
    }

    @OnClick(R.id.velravik_setting_security_motion_rl)
    void onClickMotion(){

        // -1 makes selectWhich preselect nothing when no motion level has been loaded; otherwise
        // the level's integer value is used as the row index, for example 2 selects the medium
        // row.
        int selectIndex = -1;

        if (motion_dection != null) {
            selectIndex = motion_dection.getIntVal();
        }
        AlarmDialog.create(this, getResources().getString(R.string.setting_security_motion))
                .setOnDialogCallback(new AlarmDialog.OnDialogCallback() {
                    @Override
                    public void onEnsure(AlarmDialog dialog, int which, AlarmLevel alarmLevel) {
                        // AlarmDialog does not close itself after OK with a choice, so it is
                        // dismissed here before the presenter call.
                        dialog.dismiss();
                        mPresenter.setMotionDetectionLevel(mDeviceId, alarmLevel, mChannelSelected);
                    }
                    // Row clicks need no handling here; only confirmation sends a level.
                    @Override
                    public void onRadioChosen(AlarmDialog dialog, int which, AlarmLevel alarmLevel) {
                    }
                })
                .selectWhich(selectIndex)
                .show();
    }

    @OnClick(R.id.velravik_setting_security_sound_rl)
    void onClickSound(){

        // Same preselection rule as onClickMotion, using the stored sound level.
        int selectIndex = -1;

        if (sound_detection != null) {
            selectIndex = sound_detection.getIntVal();
        }
        AlarmDialog.create(this, getResources().getString(R.string.setting_security_sound))
                .setOnDialogCallback(new AlarmDialog.OnDialogCallback() {
                    @Override
                    public void onEnsure(AlarmDialog dialog, int which, AlarmLevel alarmLevel) {
                        dialog.dismiss();
                        mPresenter.setSoundDetectionLevel(mDeviceId, alarmLevel, mChannelSelected);

                    }
                    @Override
                    public void onRadioChosen(AlarmDialog dialog, int which, AlarmLevel alarmLevel) {

                    }
                })
                .selectWhich(selectIndex)
                .show();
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
    public void showError(String errorMsg) {
        Toast.makeText(this,errorMsg,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGetMotionDetection(AlarmLevel alarmLevel) {
        // A null level leaves the stored value and the label unchanged.
        if (alarmLevel != null) {
            this.motion_dection = alarmLevel;
            motionTv.setText(getAlarmLevelString(alarmLevel));
        }
    }

    /**
     * Maps a level to its label string resource; any other value falls back to the close label.
     */
    private int getAlarmLevelString(AlarmLevel alarmLevel){
        switch (alarmLevel) {
            case Low:
                return R.string.alarm_level_low;
            case Medium:
                return R.string.alarm_level_medium;
            case High:
                return R.string.alarm_level_high;
            case Close:
                return R.string.alarm_level_close;
        }
        return R.string.alarm_level_close;
    }

    @Override
    public void onGetSoundDetection(AlarmLevel alarmLevel) {
        if (alarmLevel != null) {
            this.sound_detection = alarmLevel;
            soundTv.setText(getAlarmLevelString(alarmLevel));
        }
    }
}
