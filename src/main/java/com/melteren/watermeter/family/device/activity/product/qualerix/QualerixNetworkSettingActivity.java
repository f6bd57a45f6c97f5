/*
 * Collects Wi-Fi credentials for a speaker already connected over Bluetooth, sends them through
 * QualerixSdkManager, then polls the device list until exactly one new device appears. onCreate
 * prefills the fields from saved preferences and the SDK Wi-Fi config, and fetches a first device
 * list as a baseline into cachedDevices. After onSendSucceed, the handler runs
 * registerDeviceListener about once a second. Each result either opens AddSmartDeviceActivity with
 * the new device and closes this screen, or schedules the next fetch. onDestroy clears the
 * handler, which ends the loop, and an AddDeviceSuccessEvent also closes the screen.
 */
package com.melteren.watermeter.family.device.activity.product.qualerix;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.util.MeterLog;
import com.melteren.watermeter.util.PreferenceUtils;
import com.melteren.watermeter.util.ToastUtil2;
import com.melteren.watermeter.event.AddDeviceSuccessEvent;
import com.melteren.watermeter.family.device.activity.AddSmartDeviceActivity;
import com.qualerix.mobile.lib.entity.bean.bluetooth.BTDeviceBean;
import com.qualerix.mobile.lib.entity.bean.wifi.WifiBean;
import com.qualerix.mobile.lib.xbase.binder.bluetooth.exception.BleException;
import com.qualerix.mobile.sdk.bean.SDKDevice;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Rokid智能音箱wifi配网
 */
public class QualerixNetworkSettingActivity extends BaseActivity implements QualerixSdkManager.BleCallback {

    //缓存键值
    private static final String WIFI_SSID_KEY = "wifi_ssid";
    /**
     * Preference keys holding the last SSID and password entered; startsmartAdd writes them and
     * onCreate reads them back.
     */
    private static final String WIFI_PASS_KEY = "wifi_pass";

    @BindView(R.id.edt_ssid)
    EditText mSSIDView;
    @BindView(R.id.edt_pass)
    EditText mPASSView;
    /**
     * Wi-Fi info supplied by the SDK; it may be null. When it is null, onCreate prefills nothing
     * from it and startsmartAdd sends an empty BSSID.
     */
    private WifiBean wifiConfig;
    /**
     * Baseline list that poll results are compared against. It is static, so its value carries
     * across instances of this screen; it starts empty and is replaced by the fetch made in
     * onCreate.
     */
    private static List<SDKDevice> cachedDevices = new ArrayList<>();
    private boolean deviceFound = false;

    public static void start(Context context) {
        Intent starter = new Intent(context, QualerixNetworkSettingActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_smart_add_qualerix);
        unbinder = ButterKnife.bind(this);
        setTitleView(R.id.title_smart_add, getString(R.string.camera_network_config), false, 0);
        mTitleName.setTextColor(getResources().getColor(R.color.white));
        imgRight.setVisibility(View.GONE);
        //获取缓存中的wifi信息
        String _ssid = PreferenceUtils.getString(mContext, WIFI_SSID_KEY);
        String _pass = PreferenceUtils.getString(mContext, WIFI_PASS_KEY);
        //获取配网支持的wifi信息
        wifiConfig = QualerixManager.getInstance().getWifiConfig();
        // Prefill rule: with no SDK SSID, show the saved SSID and password; with an SDK SSID equal
        // to the saved one, show both saved values; otherwise show the SDK SSID and leave the
        // password blank. Example: SDK "Home" and saved "Office" give SSID "Home" and an empty
        // password field. If wifiConfig is null, both fields stay empty.
        if (wifiConfig != null) {
            String ssid = wifiConfig.getSsid();
            if (TextUtils.isEmpty(ssid)) {//为空时显示上次缓存的
                if(!TextUtils.isEmpty(_ssid)) {
                    mSSIDView.setText(_ssid);
                }
                if(!TextUtils.isEmpty(_pass)) {
                    mPASSView.setText(_pass);
                }
            } else {//不为空时，读取上次的密码
                if(ssid.equals(_ssid)) {
                    if(!TextUtils.isEmpty(_ssid)) {
                        mSSIDView.setText(_ssid);
                    }
                    if(!TextUtils.isEmpty(_pass)) {
                        mPASSView.setText(_pass);
                    }
                } else {
                    mSSIDView.setText(ssid);
                }
            }
        }
        //提前获取配对当前的device list
        QualerixSdkManager.getInstance(mContext).fetchDeviceList(new QualerixSdkManager.BleCallback() {
            @Override
            public void onDeviceFound(BTDeviceBean device) {

            }

            @Override
            public void onConnectSucceed(BTDeviceBean device) {

            }

            @Override
            public void onConnectFailed(BTDeviceBean device, BleException error) {

            }

            @Override
            public void onSendSucceed(BTDeviceBean device) {

            }

            @Override
            public void onSendFailed(BTDeviceBean device, BleException error) {

            }

            @Override
            public void onDeviceListReceived(List<SDKDevice> deviceList) {
                // Replaces the baseline reference with the fetched list; later poll results are
                // sized against it.
                cachedDevices = deviceList;
            }

            @Override
            public void onDeviceListFailed(String desc, String code) {

            }
        });
        //注册eventbus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Bound to the next button through the generated view binding. An empty SSID stops here with a
     * prompt, and an empty password is sent as "".
     */
    @OnClick(R.id.btn_next)
    void startsmartAdd() {
        String ssid = mSSIDView.getText().toString();
        String pass = mPASSView.getText().toString();
        if (TextUtils.isEmpty(ssid)) {
            ToastUtil2.postShort(getString(R.string.please_input_wifi_name));
            return;
        }
        if (TextUtils.isEmpty(pass)) {
            pass = "";
        }
        //保存数据到缓存中
        PreferenceUtils.saveString(mContext, WIFI_SSID_KEY, ssid);
        PreferenceUtils.saveString(mContext, WIFI_PASS_KEY, pass);
        // The current user's id, as a string, fills the deviceId argument; with no user it is "".
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        String deviceId = "";
        if(userInfo != null) {
            deviceId = userInfo.getUserId() + "";
        }
        String bssid = "";
        // The BSSID comes from the SDK Wi-Fi config when that config is present, otherwise it is
        // "".
        if(wifiConfig != null) {
            bssid = wifiConfig.getBssid();
        }
        ToastUtil2.postShort(getString(R.string.sending_network_datas));
        // The result arrives through onSendSucceed or onSendFailed on this activity.
        QualerixSdkManager.getInstance(mContext).sendWifiConfig(ssid, pass, bssid, deviceId, this);
    }

    @Override
    public void onDeviceFound(BTDeviceBean device) {

    }

    @Override
    public void onConnectSucceed(BTDeviceBean device) {
        
    }

    @Override
    public void onConnectFailed(BTDeviceBean device, BleException error) {

    }

    @Override
    public void onSendSucceed(BTDeviceBean device) {
        ToastUtil2.postShort(getString(R.string.send_network_setting_data_successfully));
        // Starts the polling loop: message 1 arrives a second later and triggers
        // registerDeviceListener. The null check skips this once onDestroy has cleared the
        // handler.
        if(handler != null) handler.sendEmptyMessageDelayed(1, 1000);
    }

    @Override
    public void onSendFailed(BTDeviceBean device, BleException error) {
        // A failure only shows a message; no polling starts, and the user can press next again.
        ToastUtil2.postShort(getString(R.string.send_network_setting_data_failed));
    }

    /**
     * Every message, whatever its what value, runs one device list fetch. The result callbacks
     * post message 1 again, so fetches repeat about once a second plus the time each fetch takes.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(handler != null) {
                registerDeviceListener();
            }
        }
    };

    @Override
    public void onDeviceListReceived(List<SDKDevice> deviceList) {
        SDKDevice newDevice = null;
        boolean authSuccess = false;
        // A result counts only when it holds exactly one more device than the baseline. Example:
        // baseline [A, B] and result [A, B, C] (3 == 2 + 1) go to findNewDevice. A result of [A,
        // C] (size 2), or a null list, falls to the else branch and retries.
        if (deviceList != null && cachedDevices != null && deviceList.size() == cachedDevices.size() + 1) {
            newDevice = findNewDevice(cachedDevices, deviceList);
            authSuccess = true;
        }
        if (authSuccess) {
            // newDevice is null when the ids do not yield exactly one unmatched entry.
            if (newDevice != null) {
                //已获取到新的device
                deviceFound = true;
                // Hands the new device id to AddSmartDeviceActivity; the other extras are fixed
                // values passed as they are.
                Intent intent = new Intent(mContext, AddSmartDeviceActivity.class);
                intent.putExtra("hardwareId", newDevice.getDeviceId());
                intent.putExtra("gatewayMac", "");
                intent.putExtra("deviceType", 48);
                intent.putExtra("device_logo", "");
                intent.putExtra("deviceName", "");
                startActivity(intent);
                // finish() closes this screen so it is not left beneath the add screen.
                finish();
            }
        } else {
            // The sizes did not fit, so another fetch is tried in one second, unless onDestroy has
            // cleared the handler.
            if(handler != null) handler.sendEmptyMessageDelayed(1, 1000);
        }
    }

    @Override
    public void onDeviceListFailed(String desc, String code) {
        // A failed fetch is retried the same way, so the loop runs until a match or until the
        // screen is destroyed.
        if(handler != null) handler.sendEmptyMessageDelayed(1, 1000);
    }

    /**
     * 将新的device与之前缓存的device list比较
     * @param oldDeviceList 之前缓存到的device list
     * @param currentDeviceList 新获取到的device list
     * @return 新添加的device
     */
    private SDKDevice findNewDevice(List<SDKDevice> oldDeviceList, List<SDKDevice> currentDeviceList) {
        // Collects every current device whose id matches none in the old list. The loops are
        // nested, so the cost grows with the product of the two list sizes.
        List<SDKDevice> newDeviceList = new ArrayList<>();
        for (SDKDevice device : currentDeviceList) {
            MeterLog.logDebug("current device id====" + device.getDeviceId());
            boolean exists = false;
            for (SDKDevice sdkDevice : oldDeviceList) {
                MeterLog.logDebug("pre device id====" + sdkDevice.getDeviceId());
                // Devices match by getDeviceId string equality, not object identity, so fresh
                // objects for an old device still count as existing.
                if (sdkDevice.getDeviceId().equals(device.getDeviceId())) {
                    exists = true;
                    break;
                }
            }
            if (!exists) {
                newDeviceList.add(device);
            }
        }
        // Returns the unmatched device only when there is exactly one; zero or several give null.
        // Example: old [A, B] and current [B, C, D] leave C and D unmatched, so the result is
        // null.
        if (newDeviceList.size() == 1) {
            return newDeviceList.get(0);
        }
        return null;
    }

    /**
     * 获取device list
     */
    private void registerDeviceListener() {
        // Passes this activity as the callback, so results reach onDeviceListReceived or
        // onDeviceListFailed.
        QualerixSdkManager.getInstance(mContext).fetchDeviceList(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing pending messages and nulling the handler stops the polling; fetch callbacks
        // still in flight see the null and schedule nothing.
        handler.removeMessages(1);
        handler = null;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Runs on the main thread when an AddDeviceSuccessEvent is posted, and closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishSelf(AddDeviceSuccessEvent event) {
        finish();
    }
}
