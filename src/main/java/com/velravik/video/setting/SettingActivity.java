/*
 * Shows one device's settings page and routes its actions through a SettingPresenter that reports
 * back via the SettingView callbacks implemented here. On every resume it asks the presenter for
 * the device details and the firmware version, and the callbacks write the results into the bound
 * text views. Row taps open the rename, hub security and configure screens, or ask the presenter
 * to delete the device. A firmware tap starts an upgrade only if the last version report flagged
 * one. It then starts an update check whose results reach onFirmwaveInfo, which stops the check
 * and reloads the version once the stored status reads success or failure. All of this is keyed by
 * the device id read from the launching intent; onDestroy cancels the check and handles the
 * device's suspend state.
 */
package com.velravik.video.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import app.VelravikApplication;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.firmupgrade.entity.DevFirmwaveInfo;
import com.velravik.firmupgrade.helper.UpgradeStatusHelper;
import com.velravik.firmupgrade.upgrader.FirmwaveUpgrader;
import com.velravik.firmupgrade.util.UpgradeTypeUtil;
import com.velravik.video.cache.DeviceCache;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.device.SuspendLevel;
import com.velravik.sdk.utils.MetaDataUtil;
import com.velravik.sdk.utils.device.DeviceFeatureHelper;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.device.lowpower.SuspendManager;
import com.velravik.video.setting.configure.ConfigureActivity;
import com.velravik.video.setting.hubsecurity.HubSecuritySettingActivity;
import com.velravik.video.setting.model.SettingModelImpl;
import com.velravik.video.setting.presenter.SettingPresenter;
import com.velravik.video.setting.presenter.SettingPresenterImpl;
import com.velravik.video.setting.rename.SettingRenameActivity;
import com.velravik.video.setting.view.SettingView;
import com.velravik.video.util.ToastUtil;
import com.example.administrator.danaleplusdemo.R;

public class SettingActivity extends BaseActivity implements SettingView {
    /**
     * Extra key that startActivity writes and loadIntent reads the device id from.
     */
    public static final String KEY_DEVICE_ID = "KEY_DEVICE_ID";

    @BindView(R.id.velravik_setting_iot_product_owner_tv) TextView ownerTv;//账号

    @BindView(R.id.velravik_setting_iot_product_deviceid) TextView deviceIdTv;//设备ID

    @BindView(R.id.velravik_setting_iot_product_producer) TextView producerTv;//生产厂商

    @BindView(R.id.velravik_setting_iot_product_product_type) TextView productTypeTv;//产品型号

    @BindView(R.id.velravik_socket_title_text) TextView titleTv;//标题

    @BindView(R.id.velravik_ipchub_security_rl) Button ipchubSecurityRl;

    @BindView(R.id.velravik_setting_iot_device_name) TextView nameTv;

    @BindView(R.id.velravik_setting_iot_firmwave_tv) TextView firmwaveVersionTv;

    @BindView(R.id.velravik_setting_iot_need_update_tv) View needUpdateView;

    /**
     * May be null if the launching intent carried no id extra, since getStringExtra returns null
     * for a missing key.
     */
    private String mDeviceId;
    SettingPresenter mPresenter;
    /**
     * Copied from the latest onGetDeviceFirmwaveVersion report; onClickUpdate acts only while it
     * is true, so a tap before the first report does nothing.
     */
    private boolean mNeedUpdate;

    /**
     * Puts the id under KEY_DEVICE_ID, the only key loadIntent looks at.
     */
    public static void startActivity(Context context, String deviceId){
        Intent intent = new Intent();
        intent.setClass(context, SettingActivity.class);
        intent.putExtra(KEY_DEVICE_ID,deviceId);
        context.startActivity(intent);
    }

    @OnClick(R.id.velravik_socket_title_back) void onClickBack(){
        this.finish();
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Views must be inflated by setContentView before ButterKnife looks them up, and bound
        // before any presenter callback writes to them.
        ButterKnife.bind(this);
        loadIntent();
        mPresenter = new SettingPresenterImpl(new SettingModelImpl(),this);
    }

    /**
     * With no intent the page finishes rather than run without a device.
     */
    private void loadIntent() {
        Intent intent = getIntent();
        if(intent != null){
            mDeviceId = intent.getStringExtra(KEY_DEVICE_ID);
        }else {
            finish();
        }
    }


    /**
     * Loading here rather than in onCreate refreshes the page each time it returns to the
     * foreground, so a name changed on the rename screen shows on return.
     */
    @Override protected void onResume() {
        super.onResume();
        mPresenter.loadInfos(mDeviceId);
        mPresenter.loadFirmwaveVersion(mDeviceId);
    }

    @Override public void onGetOwner(String owner) {
        ownerTv.setText(owner);
    }

    @Override public void onGetDeviceId(String deviceId,String name) {
        deviceIdTv.setText(deviceId);
        nameTv.setText(name);
    }

    @Override public void onGetProducer(String producer) {
        producerTv.setText(producer);
    }

    @Override public void onGetProductType(String productType) {
        productTypeTv.setText(productType);
    }

    @Override public void onDeviceDeleted() {
        Toast.makeText(this,R.string.delete_success,Toast.LENGTH_SHORT).show();
    }

    @Override public void onDeviceDeletedFail() {
        Toast.makeText(this,R.string.delete_fail, Toast.LENGTH_SHORT).show();
    }

    @Override public void onLoading() {
        loading();
    }

    @Override public void onLoadFinish() {
        cancelLoading();
    }

    /**
     * A null version keeps the previous text, but the update flag is always replaced; INVISIBLE
     * keeps the marker's space in the layout, unlike GONE.
     */
    @Override public void onGetDeviceFirmwaveVersion(String deviceId,String firmwaveVersion,boolean needUpdate) {
        if (firmwaveVersion != null){
            firmwaveVersionTv.setText(firmwaveVersion);
        }
        mNeedUpdate = needUpdate;
        if(needUpdate){
            needUpdateView.setVisibility(View.VISIBLE);
        }else {
            needUpdateView.setVisibility(View.INVISIBLE);
        }
    }

    @Override public void onGetUpdateFirmwaveInfo(String deviceId, String firmwaveVersion, String
            weights) {

    }

    @Override
    public void onFirmwaveInfo(DevFirmwaveInfo devFirmwaveInfo, DevFirmwaveInfo
            newDevFirmwaveInfo) {
        // The handler acts only when the type is not 1 and the status is neither 1 nor 2. For
        // example, type 0 with status 4 takes the failure branch and status 0 the success branch.
        // Any other status, such as 3, changes nothing and leaves loading shown.
        int upgradeType = UpgradeTypeUtil.getUpgradeType(mDeviceId);
        int upgradeStatus = UpgradeStatusHelper.getUpgradeStatus(this,mDeviceId);
        Log.e("Firmware","upgradeType:"+upgradeType+",romStatus:"+upgradeStatus);
        if(1 != upgradeType && 1 != upgradeStatus &&
                2 != upgradeStatus){
            //失败
            if (4 == upgradeStatus){
                // Clears the stored failed state, stops the check and re-reads the version, so the
                // update marker reflects the device again.
                cancelLoading();
                FirmwaveUpgrader.confirmAndResetUpgradeFailed(VelravikApplication.getContext(), mDeviceId);
                mPresenter.cancelUpdateCheck();
                mPresenter.loadFirmwaveVersion(mDeviceId);
            }
            //成功
            else if(0 == upgradeStatus) {
                // Stopping the check before reloading keeps further status callbacks from firing;
                // the reload shows the new version and clears the marker if no update remains.
                cancelLoading();
                ToastUtil.showToast(VelravikApplication.getContext(),"upgrade success");
                mPresenter.cancelUpdateCheck();
                mPresenter.loadFirmwaveVersion(mDeviceId);
            }
        }
    }

    @OnClick(R.id.velravik_setting_iot_delete_btn) void onClickDelete() {
        // The outcome arrives through onDeviceDeleted or onDeviceDeletedFail, which only show a
        // toast; this page stays open either way.
        mPresenter.deleteDevice(mDeviceId, MetaDataUtil.getCoreCode(this));
    }

    @OnClick(R.id.velravik_ipchub_security_rl) void onClickSecurity(){
        HubSecuritySettingActivity.startActivity(this,mDeviceId);
    }

    @OnClick(R.id.velravik_setting_iot_name_rl) void onClickName() {
        SettingRenameActivity.startActivity(this,mDeviceId);
    }

    @OnClick(R.id.velravik_setting_iot_configure_rl) void onClickConfigure() {
        ConfigureActivity.toConfigureActivity(this,mDeviceId);
    }
    @OnClick(R.id.velravik_setting_iot_firmwave_rl) void onClickUpdate() {
        // Upgrades with the logged-in account's name and the device's upgrade type. Loading stays
        // shown until onFirmwaveInfo sees a final status, and the check started here is what
        // delivers those status callbacks.
        if(mNeedUpdate){
            FirmwaveUpgrader.upgrade(VelravikApplication.getContext(), UserCache.getCache().getUser()
                            .getAccountName(), mDeviceId,
                    UpgradeTypeUtil.getUpgradeType(mDeviceId));
            loading();
            mPresenter.startUpdateCheck(mDeviceId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the update check so no callback reaches the destroyed page. If the cached device
        // reports suspend support, a suspend message is sent. The device's timer is stopped in
        // either case.
        mPresenter.cancelUpdateCheck();
        if (DeviceFeatureHelper.isSuspend(DeviceCache.getInstance().getDevice(mDeviceId))
                ) {
            SuspendManager.suspend(
                    com.velravik.video.cache.DeviceCache.getInstance()
                            .getDevice(mDeviceId)
                    , SuspendLevel.SUSPEND);//发送进入睡眠状态消息
        }
        //关闭计时器
        SuspendManager.getInstance(mDeviceId).stopTime();
    }
}
