/*
 * Shows and changes the guard mode of the hub that a given device belongs to. The screen is opened
 * with that device's id, resolves the device in DeviceCache, then looks up its hub and hands the
 * hub to HubSecurityPresenterImpl. Each onResume re-reads the guard mode and sets the toggle to
 * match. Flipping the toggle sends IN_GUARD or OUT_GUARD, and a success toast follows. The alarm
 * row opens SettingSecurityActivity with the original device id, not the hub's.
 */
package com.velravik.video.setting.hubsecurity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.sdk.iotdevice.func.hub.GuardModel;
import com.velravik.video.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.setting.security.SettingSecurityActivity;
import com.example.administrator.danaleplusdemo.R;
import com.galvotra.toggle.SmoothToggleButton;

/**
 * HUB安防模式
 */

public class HubSecuritySettingActivity extends BaseActivity implements HubSecurityView {

    @BindView(R.id.hub_security_mode_stb)
    SmoothToggleButton securityStb;

    private Device hubDevice;
    private String deviceId;
    private HubSecurityPresenterImpl hubSecurityPresenter;

    /**
     * The "deviceId" extra must name a cached device with a hub id, because loadIntent resolves
     * the hub from it.
     */
    public static void startActivity(Context context, String deviceId) {
        Intent intent = new Intent();
        intent.setClass(context, HubSecuritySettingActivity.class);
        intent.putExtra("deviceId", deviceId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hub_security_setting);
        ButterKnife.bind(this);
        // Must run before the presenter is built, since it fills hubDevice, which the presenter's
        // constructor installs its HubFunc on.
        loadIntent();

        hubSecurityPresenter = new HubSecurityPresenterImpl(this, hubDevice);

        securityStb.setOnToggleSwitchListener(new SmoothToggleButton.OnToggleSwitchListener() {
            @Override
            public void onSwitch(View view, boolean on) {

                if (on) {   //进入布防模式
                    hubSecurityPresenter.controlGuardMode(GuardModel.IN_GUARD);
                } else {    //退出布防模式
                    hubSecurityPresenter.controlGuardMode(GuardModel.OUT_GUARD);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the toggle reflects the hub's current mode rather
        // than the last value set here.
        hubSecurityPresenter.obtainGuardModel();//获取布防状态
    }

    @OnClick(R.id.hub_security_title_back)
    void onClickBack() {
        finish();
    }


    private void loadIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            deviceId = intent.getStringExtra("deviceId");
            // If deviceId is not in the cache, subdevice is null and the next line throws
            // NullPointerException.
            Device subdevice = DeviceCache.getInstance().getDevice(deviceId);
            hubDevice = DeviceCache.getInstance().getDevice(subdevice.getHubDeviceId());
        } else {
            // finish() does not return from onCreate, so the presenter is still constructed
            // afterwards with hubDevice left null.
            finish();
        }
    }

    @Override
    public void onObtainGuardModel(GuardModel guardModel) {

        // Any other mode, including null, leaves the toggle off.
        if (guardModel == GuardModel.IN_GUARD) {   //进入布防模式
            securityStb.setChecked(true);
        } else {    //退出布防模式
            securityStb.setChecked(false);
        }
    }

    @Override
    public void onControlGuardMode() {
        Toast.makeText(getApplicationContext(), R.string.set_security_success, Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.hub_security_alarm_rl)
    void onClickHubAlarm() {
        // Passes the device id from the intent rather than the hub's id.
        SettingSecurityActivity.startActivity(this, deviceId);
    }
}
