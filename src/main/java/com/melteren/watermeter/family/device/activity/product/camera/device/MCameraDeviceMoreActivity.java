/*
 * Camera "more" settings screen that opens related screens and runs a firmware upgrade. A tap on
 * upgrade asks the presenter for the camera version, which arrives in onGetDeviceFirmwaveVersion.
 * When no upgrade is in progress, checkServerVersion posts that version to the server and compares
 * it with the server's version. If the server's version is newer, startUpgrade sends the download
 * URL and MD5 to the camera inside a set-time command. beginUpgradeWait then sets upgrading and
 * targetVersion and starts pollHandler, which queries the version again every 5 seconds after one
 * minute. In upgrading mode each answer is checked against targetVersion until it matches or the
 * timeout is reached.
 */
package com.melteren.watermeter.family.device.activity.product.camera.device;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.VelravikApplication;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.firmupgrade.entity.DevFirmwaveInfo;
import com.velravik.firmupgrade.helper.UpgradeStatusHelper;
import com.velravik.firmupgrade.upgrader.FirmwaveUpgrader;
import com.velravik.firmupgrade.util.UpgradeTypeUtil;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.SetTimeRequest;
import com.velravik.sdk.platform.constant.device.SuspendLevel;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.device.DeviceFeatureHelper;
import com.velravik.video.cache.DeviceCache;
import com.velravik.video.device.lowpower.SuspendManager;
import com.velravik.video.setting.model.SettingModelImpl;
import com.velravik.video.setting.presenter.SettingPresenter;
import com.velravik.video.setting.presenter.SettingPresenterImpl;
import com.velravik.video.setting.view.SettingView;
import com.google.gson.Gson;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.util.MeterLog;
import com.melteren.watermeter.util.ToastUtil2;
import com.melteren.watermeter.family.device.activity.product.CommonSettingsActivity;
import com.melteren.watermeter.family.device.activity.product.bean.CameraUpgradeBean;
import com.melteren.watermeter.family.device.activity.product.camera.cloud.MCloudStateActivity;
import com.melteren.watermeter.family.device.activity.product.camera.message.MDeviceMsgActivity;
import com.melteren.watermeter.family.device.activity.product.camera.setting.sd_manage.MSdManageActivity;
import com.melteren.watermeter.family.device.activity.product.camera.setting.security.MSettingSecurityActivity;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;

import java.io.IOException;

import rx.Subscriber;

/**
 * 摄像头更多设置界面
 */
public class MCameraDeviceMoreActivity extends BaseActivity implements SettingView {
    private static final String EXTRA_DEVICE = "device";
    private static final String EXTRA_DEVICE_ID = "device_id";

    @BindView(R.id.tv_common_setting)
    TextView mCommonSettingView;
    private FamilyDeviceList.FamilyDevice device;

    private SettingPresenter settingPresenter;
    private String deviceId = "";

    /**
     * Counted in pollHandler ticks of 5 seconds: elapsedSeconds reaches 240 on the 48th tick, so
     * the wait fails after 48 queries, about 60 + 47 × 5 = 295 real seconds after the command.
     */
    private static final int TIMEOUT_SECONDS = 4 * 60;//超时时间
    /**
     * Grows by 5 per poll tick and does not include the first one-minute delay; finishUpgrade
     * resets it to 0.
     */
    private int elapsedSeconds = 0;    // 判断已等待过的时间
    /**
     * Plain "a.b.c" version written by beginUpgradeWait and compared with the camera's reported
     * version while polling; cleared by finishUpgrade.
     */
    private String targetVersion = "";//成功后检测的最新版本
    /**
     * Selects the branch of onGetDeviceFirmwaveVersion: true confirms a running upgrade, false
     * starts a new server check.
     */
    private boolean upgrading = false;//开始升级标志

    /**
     * device may be null; onCreate then hides the common-settings entry, and commonSetting ignores
     * taps.
     */
    public static void start(Context mContext, String deviceId, FamilyDeviceList.FamilyDevice device) {
        Intent intent = new Intent(mContext, MCameraDeviceMoreActivity.class);
        intent.putExtra(EXTRA_DEVICE, device);
        intent.putExtra(EXTRA_DEVICE_ID, deviceId);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_device_more);
        unbinder = ButterKnife.bind(this);
        device = getIntent().getParcelableExtra(EXTRA_DEVICE);
        // Every action except common settings uses only this id.
        deviceId = getIntent().getStringExtra(EXTRA_DEVICE_ID);
        if (device != null) {
            mCommonSettingView.setVisibility(View.VISIBLE);
        } else {
            mCommonSettingView.setVisibility(View.GONE);
        }

        setNormalTitleView(R.id.title_smoke_more, getString(R.string.more));
        // The presenter reports back through the SettingView callbacks that this activity
        // implements.
        settingPresenter = new SettingPresenterImpl(new SettingModelImpl(), this);
    }

    @OnClick(R.id.tvCloud)
    public void cloud(View v) {
        // Opens the cloud screen with every cached device, not only this one.
        MCloudStateActivity.start(mContext, DeviceCache.getInstance().getAllDevices());
    }

    @OnClick(R.id.tvSdcard)
    public void sdcard(View v) {
        MSdManageActivity.start(this, deviceId);
    }

    @OnClick(R.id.tvSecurity)
    public void security(View v) {
        MSettingSecurityActivity.launch(this, deviceId);
    }

    @OnClick(R.id.tvMessage)
    public void message(View v) {
        MDeviceMsgActivity.start(this, deviceId);
    }

    @OnClick(R.id.tv_common_setting)
    public void commonSetting(View v) {
        if (device != null) {
            CommonSettingsActivity.start(this, device, deviceId);
        }
    }

    @OnClick(R.id.tvUpgrade)
    public void upgrade(View v) {
        // The answer arrives asynchronously in onGetDeviceFirmwaveVersion, where the upgrading
        // flag decides what happens next.
        settingPresenter.loadFirmwaveVersion(deviceId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // If DeviceFeatureHelper.isSuspend is true for the cached device, it is set back to
        // SUSPEND level before the timer started by startUpgrade is stopped.
        if (DeviceFeatureHelper.isSuspend(com.velravik.video.cache.DeviceCache.getInstance().getDevice(deviceId))) {
            SuspendManager.suspend(DeviceCache.getInstance().getDevice(deviceId), SuspendLevel.SUSPEND);
        }
        SuspendManager.getInstance(deviceId).stopTime();
        // Removes all pending poll messages, so no version query runs after the screen is gone.
        pollHandler.removeCallbacksAndMessages(null);
    }

    /**
     * This callback and the seven that follow it are not used by this screen and are left empty.
     */
    @Override
    public void onGetOwner(String owner) {

    }

    @Override
    public void onGetDeviceId(String deviceUid, String deviceId) {

    }

    @Override
    public void onGetProducer(String producer) {

    }

    @Override
    public void onGetProductType(String productType) {

    }

    @Override
    public void onDeviceDeleted() {

    }

    @Override
    public void onDeviceDeletedFail() {

    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onLoadFinish() {

    }

    @Override
    public void onGetDeviceFirmwaveVersion(String macAddress, String version, boolean isFirmwareNeedUpdate) {
        MeterLog.logDebug("摄像头当前版本号为：====" + version + ",是否需要更新：====" + isFirmwareNeedUpdate);
        if (upgrading) {
            if (!TextUtils.isEmpty(version)) {
                // Keeps the text after the last 'V', for example "X_V1.2.3_4" becomes "1.2.3_4".
                // With no 'V', lastIndexOf returns -1 and the whole string is kept.
                version = version.substring(version.lastIndexOf("V") + 1);
                String targetV = targetVersion;
                if (!TextUtils.isEmpty(version) && !TextUtils.isEmpty(targetV)) {
                    String[] temp = version.split("\\.");
                    String[] temp2 = targetV.split("\\.");
                    if (temp != null && temp.length >= 3 && temp2 != null && temp2.length >= 3) {
                        try {
                            int deviceOne = Integer.valueOf(temp[0]);
                            int deviceTwo = Integer.valueOf(temp[1]);
                            // Only the camera's third part has its "_" suffix removed ("3_4" gives
                            // 3); the target was stored without a suffix by checkServerVersion.
                            int deviceThree = Integer.valueOf(temp[2].split("_")[0]);
                            int serverOne = Integer.valueOf(temp2[0]);
                            int serverTwo = Integer.valueOf(temp2[1]);
                            int serverThree = Integer.valueOf(temp2[2]);
                            // The wait ends early only on an exact match of all three parts. A
                            // mismatch or a parse error leaves polling running until the timeout.
                            if (deviceOne == serverOne && deviceTwo == serverTwo && deviceThree == serverThree)
                                finishUpgrade(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } else {
            // Outside an upgrade, an empty version means the camera query failed, so no server
            // check is made.
            if (TextUtils.isEmpty(version)) {
                // 摄像头版本获取失败
                ToastUtil2.postShort(getString(R.string.get_camera_version_failed));
                return;
            }
            checkServerVersion(version);
        }
    }

    @Override
    public void onGetUpdateFirmwaveInfo(String macAddress, String isUpdate, String updateVersion) {
    }

    @Override
    public void onFirmwaveInfo(DevFirmwaveInfo devFirmwaveInfo, DevFirmwaveInfo devRomInfo) {

        // Type 1, or ROM status 1 or 2, returns without action. Status 4 resets the failed
        // upgrade, and status 0 toasts success. Both close the dialog and cancel the presenter's
        // update check.
        int deviceUpgradeType = UpgradeTypeUtil.getUpgradeType(deviceId);
        int romStatus = UpgradeStatusHelper.getUpgradeStatus(this, deviceId);
        MeterLog.logErrorTagged("Firmware", "upgradeType:" + deviceUpgradeType + ",romStatus:" + romStatus);

        if (deviceUpgradeType == 1
                || romStatus == 1
                || romStatus == 2) {
            return;
        }
        if (romStatus == 4) {
            //升级失败
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideProgressDialog();
                }
            });
            FirmwaveUpgrader.confirmAndResetUpgradeFailed(VelravikApplication.getContext(), deviceId);
            settingPresenter.cancelUpdateCheck();
        } else if (romStatus == 0) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideProgressDialog();
                    ToastUtil2.postLong(getString(R.string.upgrade_successfully));//升级成功
                }
            });
            settingPresenter.cancelUpdateCheck();
        }
    }

    // 固件版本服务器地址 (the start command and the tests point it at the stand-in on loopback)
    public static String deviceOptUrl = "http://203.0.113.10:9001/web/deviceopt";

    //调用接口检查最新版本
    public void checkServerVersion(final String deviceVersion) {
        //post设置请求参数 Post请求创建请求对象
        final FormBody formBody = new FormBody.Builder().add("act", "firmwaredownload").add("verinfo", "upg_SJC9140_DA_V" + deviceVersion).build();
        // Form fields act and verinfo are posted to deviceOptUrl. verinfo is a fixed prefix
        // followed by the raw camera version, and the static field can be reassigned before the
        // call.
        final Request request = new Request.Builder().url(deviceOptUrl).post(formBody).build();
        // OkHttp's enqueue runs both callbacks off the main thread, which is why the UI steps
        // later go through runOnUiThread or ToastUtil2.
        HttpHelper.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                // 获取升级信息失败
                ToastUtil2.postLong(getString(R.string.get_upgrade_info_failed));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                String result = response.body().string();
                MeterLog.logInfo("camera checkNewVersion result======" + result);
                // Any exception during parsing or comparing, such as malformed JSON, ends in the
                // outer catch with the upgrade-info failure toast.
                try {
                    Gson mson = new Gson();
                    final CameraUpgradeBean bean = mson.fromJson(result, CameraUpgradeBean.class);
                    // Status code 1 is the only success value; any other code shows the server's
                    // desc text as given.
                    if (bean.getStatuscode() == 1) {
                        // Builds the payload for the camera as "URL=<downloadurl>::MD5=<md5str>".
                        final String cmd = "URL=" + bean.getDownloadurl() + "::MD5=" + bean.getMd5str();
                        MeterLog.logDebug("versionInfo===" + deviceVersion + ",server versionInfo=====" + bean.getVerinfo());
                        String versionInfo = bean.getVerinfo();
                        if (!TextUtils.isEmpty(versionInfo)) {
                            // The caller passes the camera version unstripped, so the part after
                            // the last 'V' is taken here, as on the server side.
                            String currentVersion = deviceVersion.substring(deviceVersion.lastIndexOf("V") + 1);
                            versionInfo = versionInfo.substring(versionInfo.lastIndexOf("V") + 1);
                            MeterLog.logDebug("deviceVersion===" + currentVersion);
                            MeterLog.logDebug("serverVersion===" + versionInfo);
                            if (!TextUtils.isEmpty(currentVersion) && !TextUtils.isEmpty(versionInfo)) {
                                String[] temp = currentVersion.split("\\.");
                                String[] temp2 = versionInfo.split("\\.");
                                if (temp != null && temp.length >= 3 && temp2 != null && temp2.length >= 3) {
                                    try {
                                        boolean bool;
                                        int deviceOne = Integer.valueOf(temp[0]);
                                        int deviceTwo = Integer.valueOf(temp[1]);
                                        int deviceThree = Integer.valueOf(temp[2].split("_")[0]);
                                        int serverOne = Integer.valueOf(temp2[0]);
                                        int serverTwo = Integer.valueOf(temp2[1]);
                                        int serverThree = Integer.valueOf(temp2[2].split("_")[0]);
                                        MeterLog.logDebug("deviceOne===" + deviceOne);
                                        MeterLog.logDebug("deviceTwo===" + deviceTwo);
                                        MeterLog.logDebug("deviceThree===" + deviceThree);
                                        MeterLog.logDebug("serverOne===" + serverOne);
                                        MeterLog.logDebug("serverTwo===" + serverTwo);
                                        MeterLog.logDebug("serverThree===" + serverThree);
                                        // Compares major, then minor, then patch. Camera 1.2.9
                                        // against server 1.3.0 gives true because minor 3 > 2.
                                        // Camera 1.3.5 against server 1.3.5, or an older server
                                        // version, gives false and the "already latest" toast.
                                        if (serverOne > deviceOne)
                                            bool = true;
                                        else if (serverOne == deviceOne && serverTwo > deviceTwo)
                                            bool = true;
                                        else bool = serverOne == deviceOne && serverTwo == deviceTwo && serverThree > deviceThree;
                                        if (bool) {
                                            // 服务器有更新的版本
                                            String version = temp2[0] + "." + temp2[1] + "." + temp2[2].split("_")[0];
                                            startUpgrade(cmd, version);
                                        } else {
                                            // 当前已经是最新版本
                                            ToastUtil2.postLong(getString(R.string.current_is_last_version));
                                        }
                                    } catch (Exception e) {
                                        // 版本号解析失败
                                        ToastUtil2.postLong(getString(R.string.version_parse_failed));
                                    }
                                } else {
                                    // 版本信息解析失败
                                    ToastUtil2.postLong(getString(R.string.version_parse_failed));
                                }
                            } else {
                                // 版本号无效
                                ToastUtil2.postLong(getString(R.string.version_parse_failed));
                            }
                        } else {
                            // 未能从服务器获取摄像头最新版本
                            ToastUtil2.postLong(getString(R.string.get_version_from_server_failed));
                        }
                    } else {
                        ToastUtil2.postLong(bean.getDesc());
                    }
                } catch (Exception e) {
                    // 获取升级信息失败
                    ToastUtil2.postLong(getString(R.string.get_upgrade_info_failed));
                }
            }
        });
    }

    private void startUpgrade(final String cmd, final String version) {
        MeterLog.logDebug("cmd=====" + cmd);
        // Needs the SDK device from DeviceCache; without it only a toast is shown, and no command
        // is sent and no wait starts.
        Device device = DeviceCache.getInstance().getDevice(deviceId);
        if (device != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showProgressDialog(getString(R.string.upgrading));
                }
            });
            // The upgrade payload travels in a set-time request: channel 1, both NTP flags off,
            // the current time in epoch seconds, an empty time zone, and ntp_server2 holding cmd.
            SetTimeRequest req = new SetTimeRequest();
            req.setCh_no(1);
            req.setHas_ntp_server1(false);
            req.setHas_ntp_server2(false);
            req.setNow_time(System.currentTimeMillis() / 1000);
            req.setTime_zone("");
            req.setNtp_server1("");
            req.setNtp_server2(cmd);
            // Results are observed on the main thread. onNext and onError both call
            // beginUpgradeWait, so waiting starts even when sending reports an error.
            Velravik.get().getDeviceSdk().command().setTime(device.getCmdDeviceInfo(), req).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Subscriber() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    ToastUtil2.postShort(getString(R.string.send_upgrade_cmd_finished)); //命令发送完成
                    beginUpgradeWait(version);
                }

                @Override
                public void onNext(Object obj) {
                    handleResponse((BaseCmdResponse) obj);
                }

                public void handleResponse(BaseCmdResponse response) {
                    ToastUtil2.postShort(getString(R.string.send_upgrade_cmd_finished));//"命令发送完成"
                    beginUpgradeWait(version);
                }
            });
            // This timer is stopped in onDestroy.
            SuspendManager.getInstance(deviceId).startTime();
        } else {
            ToastUtil2.postShort(getString(R.string.get_device_info_failed)); //获取摄像头信息失败
        }

    }

    //初始化升级状态
    private void beginUpgradeWait(String version) {
        targetVersion = version;
        upgrading = true;
        // The first version query is delayed one minute. Every poll uses message code 1, which
        // finishUpgrade removes.
        pollHandler.sendEmptyMessageDelayed(1, 60 * 1000);//延迟1分钟请求版本
        showProgressDialog(getString(R.string.upgrading), false);//升级中
    }

    /**
     * 设置升级状态
     */
    private void finishUpgrade(boolean isSuccess) {
        // Resets all shared upgrade state, so a later tap on upgrade starts a fresh server check.
        hideProgressDialog();
        pollHandler.removeMessages(1);
        upgrading = false;
        elapsedSeconds = 0;
        targetVersion = "";
        if (isSuccess) {
            ToastUtil2.postLong(getString(R.string.upgrade_successfully));//升级成功
        } else {
            ToastUtil2.postLong(getString(R.string.upgrade_failed));//升级失败
        }
    }

    /**
     * Created without a Looper, so it runs on the thread that builds the activity. Each message
     * queries the version and either schedules the next tick or ends the wait.
     */
    private Handler pollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The reply returns to onGetDeviceFirmwaveVersion in upgrading mode, which calls
            // finishUpgrade on a match.
            settingPresenter.loadFirmwaveVersion(deviceId);
            elapsedSeconds += 5;
            if (elapsedSeconds < TIMEOUT_SECONDS) {
                pollHandler.sendEmptyMessageDelayed(1, 5000);
            } else {
                finishUpgrade(false);
            }
        }
    };
}
