/*
 * Shows the main screen for one household lock device and routes each control to Bluetooth, a
 * server request or another screen. onCreate takes the device from the intent, asks the server for
 * the lock's details (stored in lockInfo) and, for device types 38 and 53, starts a Bluetooth scan
 * for the matching lock (stored in leDevice). The click handler uses those two fields and the
 * device type to choose between a local Bluetooth unlock, a remote open request sent through the
 * server, and opening a management screen. The scan callback is registered in onResume and removed
 * in onPause, so the found device and open/close results only arrive while the screen is in the
 * foreground.
 */
package com.melteren.watermeter.family.device.activity.product.bluetoothLock;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dh.bluelock.core.BoardController;
import com.dh.bluelock.core.LeDeviceManager;
import com.dh.bluelock.command.LeServiceProvider;
import com.dh.bluelock.net.LockKey;
import com.dh.bluelock.net.LockKeyManager;
import com.dh.bluelock.object.LEDevice;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.bean.BaseResultBean;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.customView.InputDialog;
import com.melteren.watermeter.family.device.activity.product.CommonSettingsActivity;
import com.melteren.watermeter.family.device.activity.product.bean.SmartBlueLockInfo;
import com.melteren.watermeter.family.device.activity.product.bean.UnlockRecord;
import com.melteren.watermeter.manager.ApiUrls;
import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.network.ResultCallback;
import com.melteren.watermeter.util.DateUtils;
import com.melteren.watermeter.util.MeterLog;
import com.melteren.watermeter.util.ToastUtil2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class BluetoothLockMainActivity extends BaseActivity {



    @BindView(R.id.fl_lock)
    FrameLayout mLockLayout;
    @BindView(R.id.iv_lock_power)
    ImageView mLockPower;
    @BindView(R.id.iv_lock)
    ImageView mLockImageview;
    @BindView(R.id.iv_user_shorttime)
    ImageView mUserShortTimeImageView;
    @BindView(R.id.fl_unlock)
    FrameLayout mUnLockLayout;
    @BindView(R.id.tv_lock_tips)
    TextView mLockTipsView;
    @BindView(R.id.iv_unlocking)
    ImageView mUnLocking;
    @BindView(R.id.ll_fingerprint)
    LinearLayout mFingerprintLayout;
    @BindView(R.id.ll_authorisation)
    LinearLayout mAuthorisationLayout;
    @BindView(R.id.ll_card)
    LinearLayout mCardLayout;
    @BindView(R.id.ll_key)
    LinearLayout mKeyLayout;
    @BindView(R.id.tv_user_shorttime)
    TextView mUserManageAndShortTime;
    @BindView(R.id.imgRight)
    ImageView imgRight;

    /**
     * Device passed in under the "object" extra; every request and every child screen reads its
     * id, type, name or hardware id.
     */
    private FamilyDeviceList.FamilyDevice familyDevice;
    /**
     * Decides every branch on this screen. Types 38 and 53 use the Bluetooth scan, type 41 skips
     * it and has several features blocked, and other types behave like 41 except where a check
     * names 41 explicitly.
     */
    private int deviceType;
    private UserInfo userInfo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bluetooth_lock_main);
        unbinder = ButterKnife.bind(this);
        userInfo = MyApp.getInstance().getUserInfo();
        // Without a device nothing on the screen can work, so the activity closes before any view
        // or network setup that would read it.
        familyDevice = getIntent().getParcelableExtra("object");
        if (familyDevice == null) {
            finish();
            return;
        }
        deviceType = familyDevice.getDeviceType();
        setTitleView(R.id.title_bluetooth_locak_main, familyDevice.getDeviceName(),false,0);
        mImmersionBar.titleBar(R.id.top_view).fullScreen(true).init();
        imgRight.setVisibility(View.VISIBLE);
        // The server request runs asynchronously, so lockInfo is still null while initLockView and
        // the first clicks run; handlers that need it either check for null or fetch it again.
        loadLockInfo();
        initLockView();
    }

    /**
     * For types 38 and 53, this initialises the Bluetooth library, creates the callback and starts
     * a timed scan, and it labels the bottom entry as remote authorisation. For other types it
     * hides the authorisation, card, fingerprint, key and tip views and turns the entry into user
     * management.
     */
    private void initLockView() {
        if (deviceType == 38 || deviceType == 53) {
            showProgressDialog(getString(R.string.deviceBeingScanned));
            userInfo = MyApp.getInstance().getUserInfo();
            // The lock's hardware id is kept as macAddress because onDeviceFound compares scanned
            // device ids against it.
            macAddress = familyDevice.getHardwareId();
            bluetoothManager = LeServiceProvider.getDeviceManager(this);
            int result = LeServiceProvider.init(this);
            bluetoothManager.configure(2, null, false);
            // An init result of -5 sends the user to the system prompt to enable Bluetooth, and -4
            // closes the screen. The scan below still starts in both cases.
            if (-5 == result) {
                startActivity(new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE"));
            }
            if (-4 == result) {
                finish();
            }
            // The callback must exist before onResume, which runs after onCreate, registers it
            // with bluetoothManager.
            bluetoothCallback = new BluetoothLockCallback();
            bluetoothManager.startScan(SCAN_TIMEOUT_MS);
            mUserManageAndShortTime.setText(getString(R.string.bluetooth_lock_main_remote_authorisation));
        } else {
            mUserManageAndShortTime.setText(getString(R.string.userManager));
            mAuthorisationLayout.setVisibility(View.GONE);
            mCardLayout.setVisibility(View.GONE);
            mFingerprintLayout.setVisibility(View.GONE);
            mKeyLayout.setVisibility(View.GONE);
            mLockTipsView.setVisibility(View.GONE);
            mUserShortTimeImageView.setImageResource(R.drawable.selector_bluetooth_lock_main_user_manage);
        }
    }

    /**
     * Posts the token, user id, device id and hardware id to the lock-info endpoint. Only a
     * retCode of "0" stores the result in lockInfo; any other code shows the server message, and
     * lockInfo keeps its previous value.
     */
    private void loadLockInfo() {
        showProgressDialog(getString(R.string.common_loading), false);
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", userInfo.getToken());
        map.put("userId", userInfo.getUserId());
        map.put("version", "1.0.0");
        map.put("deviceId", familyDevice.getDeviceId());
        map.put("hardwareId", familyDevice.getHardwareId());
        HttpHelper.postMapTyped(ApiUrls.querySmartLockInfoUrl, map, SmartBlueLockInfo.class, new ResultCallback<SmartBlueLockInfo>() {


            @Override
            public void onSuccess(SmartBlueLockInfo smartBlueLockInfo) {
                hideProgressDialog();
                if ("0".equals(smartBlueLockInfo.getRetCode())) {
                    lockInfo = smartBlueLockInfo;
                } else {
                    ToastUtil2.postLong(smartBlueLockInfo.getRetMsg());
                }
            }

            @Override
            public void onParseError(String parseError) {
                ToastUtil2.postShort(getString(R.string.getLockInfoError));
                hideProgressDialog();
            }

            @Override
            public void onFailure(String errorMsg) {
                ToastUtil2.postShort(getString(R.string.getLockInfoError));
                hideProgressDialog();
            }
        });
    }

    /**
     * 判断网关是否已绑定
     */
    private boolean checkGatewayBound() {
        // Returns false only when lockInfo is loaded, the type is 53 and no gateway MAC is stored.
        // It then shows a dialog offering to open the settings screen to bind a gateway. If
        // lockInfo is still null, the check passes and returns true.
        boolean isBind = true;
        if(lockInfo != null && deviceType == 53 &&
                TextUtils.isEmpty(lockInfo.getGatewayMac())){
            isBind = false;
            InputDialog inputDialog = new InputDialog(mContext);
            inputDialog.show();
            inputDialog.setTitleText(getString(R.string.tips_title));
            inputDialog.setMessage(getString(R.string.lock_not_bind_gatway));
            inputDialog.setMessageTextSize(14);
            inputDialog.showCancelButton();
            inputDialog.setButtonTexts(getString(R.string.cancel), getString(R.string.go_to_bind));
            inputDialog.setSureListener(new InputDialog.OnSureClickListener() {

                @Override
                public void onSure(View v) {
                    //进入绑定页，输入网关ID
                    if(lockInfo != null){
                        // The extras match the ones the settings button sends, so the settings
                        // screen opens the same way from both places.
                        Intent settingIntent = new Intent(mContext, BluetoothLockSettingActivity.class);
                        settingIntent.putExtra("object", leDevice);
                        settingIntent.putExtra("deviceName", familyDevice.getDeviceName());
                        settingIntent.putExtra("mac_address", macAddress);
                        settingIntent.putExtra("devicePwd",  lockInfo.getPassword());
                        settingIntent.putExtra("lock_gatway_id", lockInfo.getGatewayMac());
                        settingIntent.putExtra("object3", familyDevice);
                        startActivity(settingIntent);
                    }

                }
            });
        }
        return isBind;
    }

    /**
     * Handles the lock buttons and every management entry. Most branches depend on deviceType, on
     * whether the scan has found leDevice, and on whether lockInfo has loaded.
     */
    @OnClick({R.id.imgRight, R.id.ll_sendpass, R.id.ll_card, R.id.ll_shorttime, R.id.ll_fingerprint,
            R.id.ll_key,R.id.ll_opendoor, R.id.ll_authorisation, R.id.ll_alarm,
            R.id.iv_lock_center, R.id.iv_unlock_center})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_lock_center:
                // Type 41 ignores the lock button. A device that is ready starts the spinning
                // state and a local Bluetooth unlock. Type 53 with no device found asks the server
                // to open (command 1), and type 38 with no device only gets the scan restart that
                // isDeviceReady triggers.
                if (deviceType != 41) {
                    if (isDeviceReady()) {
                        showUnlockingState();
                        connectLock();
                    } else {
                        if (deviceType == 53) {
                            controlLock(1);
                        }
                    }
                }

                break;
            // Swaps back to the locked layout on screen only; no lock command is sent. For type 38
            // with no device found, nothing changes except that a scan may restart.
            case R.id.iv_unlock_center:
                if (isDeviceReady()) {
                    mLockLayout.setVisibility(View.VISIBLE);
                    mUnLockLayout.setVisibility(View.GONE);
                    showLockedState();
                } else {
                    if (deviceType == 53) {
                        mLockLayout.setVisibility(View.VISIBLE);
                        mUnLockLayout.setVisibility(View.GONE);
                        showLockedState();
                    }
                }

                break;
            case R.id.ll_authorisation:      //授权管理
                // When this passes, lockInfo is non-null, because checkAppAuthPermission only
                // returns true after reading it.
                if (checkAppAuthPermission()) {
                    Intent authIntent = new Intent(mContext, BluetoothLockAuthorisationActivity.class);
                    authIntent.putExtra("deviceId", familyDevice.getDeviceId());
                    authIntent.putExtra("deviceType", familyDevice.getDeviceType());
                    authIntent.putExtra(PASSWORD_AUTH_KEY, lockInfo.getPasswordAuthPermission());
                    authIntent.putExtra("operateType", 99);
                    startActivity(authIntent);
                }
                break;
            case R.id.ll_sendpass:    //发送授权
                Intent sendIntent = new Intent(mContext, BluetoothLockSendPwdActivity.class);
                sendIntent.putExtra("object", familyDevice);
                sendIntent.putExtra("object2", leDevice);
                // This entry always opens, even before the scan or the info request finishes, so
                // leDevice and the permission string may be null here.
                sendIntent.putExtra(PASSWORD_AUTH_KEY, lockInfo == null ? null : lockInfo.getPasswordAuthPermission());
                startActivity(sendIntent);

                break;
            case R.id.ll_card:       //门卡管理
                // Opens card management only when the type is not 41, lockInfo has loaded, and the
                // password permission string is not "0000000".
                if (!isFeatureDisabled() && lockInfo != null && !lockInfo.getPasswordAuthPermission().equals("0000000")) {
                    Intent cardIntent = new Intent(mContext, BluetoothLockCardAuthActivity.class);
                    cardIntent.putExtra("deviceId", familyDevice.getDeviceId());
                    cardIntent.putExtra("operateType", 3);
                    cardIntent.putExtra(PASSWORD_AUTH_KEY, lockInfo.getPasswordAuthPermission());
                    startActivity(cardIntent);
                }
                break;
            case R.id.ll_shorttime:  //用户管理/临时授权
                if (deviceType == 53) {  //智能锁
                    if(checkGatewayBound()){
                        Intent shorttimeIntent = new Intent(mContext, BluetoothLockRemoteActivity.class);
                        shorttimeIntent.putExtra("deviceId", familyDevice.getDeviceId());
                        shorttimeIntent.putExtra("operateType", 3);
                        startActivity(shorttimeIntent);
                    }
                } else if (deviceType == 38) { //遥控锁
                    ToastUtil2.postShort(getString(R.string.just_use_remote_lock));
                } else if (deviceType == 41) { //蓝牙锁
                    BluetoothLockUserManageActivity.start(mContext,familyDevice.getDeviceId());
                }
                break;
            case R.id.ll_fingerprint:   //指纹管理
                if (!isFeatureDisabled()) {
                    Intent fingerprintIntent = new Intent(mContext, BluetoothLockFingerprintAuthActivity.class);
                    fingerprintIntent.putExtra("deviceId", familyDevice.getDeviceId());
                    fingerprintIntent.putExtra("operateType", 1);
                    fingerprintIntent.putExtra("deviceType", familyDevice.getDeviceType());
                    startActivity(fingerprintIntent);
                }
                break;
            case R.id.ll_key:       //钥匙管理
                if (!isFeatureDisabled()) {
                    Intent keyIntent = new Intent(mContext, BluetoothLockKeyManagerActivity.class);
                    keyIntent.putExtra("deviceId", familyDevice.getDeviceId());
                    startActivity(keyIntent);
                }
                break;
            case R.id.ll_opendoor:       //开门记录
                Intent recordIntent = new Intent(mContext, BluetoothLockOpenDoorHistoryActivity.class);
                recordIntent.putExtra("deviceId", familyDevice.getDeviceId());
                recordIntent.putExtra("deviceType", familyDevice.getDeviceType());
                // Type 41 opens the history directly. Other types pass the found device and the
                // lock password when ready. If not ready, only type 53 still opens the history,
                // without those extras.
                if (deviceType == 41) {
                    startActivity(recordIntent);
                } else {
                    if (isDeviceReady()) {
                        recordIntent.putExtra("object", leDevice);
                        recordIntent.putExtra("devicePwd", lockInfo == null ? null : lockInfo.getPassword());
                        startActivity(recordIntent);
                    } else {
                        //连接异常也进去
                        if (deviceType == 53) {
                            startActivity(recordIntent);
                        }
                    }

                }

                break;
            case R.id.ll_alarm:       //报警记录
                BluetoothLockAlarmHistoryActivity.start(mContext);
                break;

            case R.id.imgRight:
                // Types 38 and 53 need lockInfo for the password and gateway id. If it is missing,
                // the user is told it is loading, it is fetched again, and the user has to tap
                // again after it arrives.
                if (deviceType == 38 || deviceType == 53) {
                    if (lockInfo != null) {
                        Intent settingIntent = new Intent(mContext, BluetoothLockSettingActivity.class);
                        settingIntent.putExtra("object", leDevice);
                        settingIntent.putExtra("deviceName", familyDevice.getDeviceName());
                        settingIntent.putExtra("mac_address", macAddress);
                        settingIntent.putExtra("devicePwd", lockInfo.getPassword());
                        settingIntent.putExtra("lock_gatway_id", lockInfo.getGatewayMac());
                        settingIntent.putExtra("object3", familyDevice);
                        startActivity(settingIntent);
                    } else {
                        ToastUtil2.postShort(getString(R.string.getting_lock_info));
                        loadLockInfo();
                    }
                } else {
                    if (familyDevice != null) {
                        CommonSettingsActivity.start(mContext, familyDevice);
                    }
                }
                break;
        }
    }


    /**
     * bluetooth callback
     */
    private BluetoothLockCallback bluetoothCallback;
    /**
     * Set from the device's hardware id in initLockView and forwarded to the settings screen.
     */
    private String macAddress;
    private static final String DEVICE_DATA_KEY = "device_data";
    /**
     * Keeps isDeviceReady from starting a second scan while one is running; onScanEnd clears it.
     */
    private boolean scanning;
    /**
     * Stays null until a scan finds a device whose id equals macAddress; isDeviceReady treats null
     * as not ready for types 38 and 53.
     */
    private LEDevice leDevice;
    private LeDeviceManager bluetoothManager;

    /**
     * Each scan stops after 20,000 ms (20 * 1000) unless a match stops it earlier.
     */
    private static final int SCAN_TIMEOUT_MS = 20 * 1000;


    /**
     * Receives scan and open/close events from bluetoothManager while registered between onResume
     * and onPause, and writes its results into the outer activity's fields.
     */
    class BluetoothLockCallback extends BoardController {
        /**
         * 扫描设备的回调
         */
        @Override
        public void onDeviceFound(LEDevice leDevice, int result, int i) {
            // The device id, not the Bluetooth address, is what gets compared with the stored
            // hardware id.
            String mac = leDevice.getDeviceId();
            MeterLog.logInfo("" + mac + ", mac = " + leDevice.getAddress());
            // The first match is kept, which stops the scan and closes the scanning progress
            // dialog. Devices that don't match are only logged.
            if (!TextUtils.isEmpty(mac) && mac.equals(BluetoothLockMainActivity.this.macAddress)) {
                BluetoothLockMainActivity.this.leDevice = leDevice;
                bluetoothManager.stopScan();
                BluetoothLockMainActivity.this.hideProgressDialog();
            }
        }

        @Override
        public void onScanEnd(int errorCode) {
            // A scan that ends without a match shows a failure toast. Either way scanning returns
            // to false, so the next isDeviceReady call can scan again.
            if (BluetoothLockMainActivity.this.leDevice == null) {
                ToastUtil2.postShort(getString(R.string.device_scan_failed));
            }
            scanning = false;
        }

        /**
         * 开门,关门回调
         */
        @Override
        public void onOpenCloseDevice(int errorCode, int type, String... data) {
            // Error code 0 counts as success. -6 and 11 get their own toasts, and any other code
            // gets a generic failure toast.
            boolean status = false;
            if (errorCode == 0) {
                status = true;
            } else if (-6 == errorCode) {
                ToastUtil2.postShort(getString(R.string.open_door_timeout));
            } else if (11 == errorCode) {
                ToastUtil2.postShort(getString(R.string.not_register));
            } else {
                ToastUtil2.postShort(getString(R.string.lockFail));
            }
            // Every result is reported to the server as type 99, with data[0] as the user id and 1
            // or 0 for success. For example, errorCode -6 uploads result 0 after the timeout
            // toast.
            uploadUnlockRecord(data[0], 99, status ? 1 : 0, DateUtils.currentDateTime());
            MeterLog.logInfo("---------openCloseDeviceCallBack -----------" + errorCode + "" + type + ", strings = " + Arrays.toString(data) + ", string0" + data[0]);
            // The layout changes go through runOnUiThread, so they happen on the UI thread
            // whatever thread delivered the callback.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only an opened lock shows the unlocked layout; a failure leaves the locked one.
                    if (errorCode == 0) {
                        mLockLayout.setVisibility(View.GONE);
                        mUnLockLayout.setVisibility(View.VISIBLE);
                    } else {
                        showLockedState();
                    }
                }
            });

        }


        @Override
        public void onDisconnectDevice(int errorCode, int i) {
            super.onDisconnectDevice(errorCode, i);
            MeterLog.logInfo("-------disconnectDeviceCallBack");
        }


    }


    /**
     * Sends a lock command through the server instead of Bluetooth, and only after the gateway
     * check passes. Command 0 is worded as closing and any other value as opening. On retCode "0",
     * the matching layout is shown.
     */
    protected void controlLock(int command) {
        if (checkGatewayBound()) {
            // The action word is reused in the progress, success and failure messages. For
            // example, command 1 shows the progress text followed by the open-lock label and
            // "...".
            final String action = command == 0 ? getString(R.string.close_lock) : getString(R.string.open_lock);
            showProgressDialog(getString(R.string.ing_action) + action + "...");
            UserInfo userInfo = MyApp.getInstance().getUserInfo();

            HashMap<String, Object> map = new HashMap<>();
            map.put("token", userInfo.getToken());
            map.put("userId", userInfo.getUserId());
            map.put("version", "1.0.0");
            map.put("language", MyApp.getInstance().getLanguageCode());
            map.put("deviceId", familyDevice.getDeviceId());
            map.put("command", command);

            HttpHelper.postMapTyped(ApiUrls.smartLockControlUrl, map, BaseResultBean.class, new ResultCallback<BaseResultBean>() {

                @Override
                public void onSuccess(BaseResultBean baseResultBean) {
                    hideProgressDialog();
                    if ("0".equals(baseResultBean.getRetCode())) {
                        ToastUtil2.postShort(action + getString(R.string.successfully));
                        if (command == 0) {
                            mLockLayout.setVisibility(View.VISIBLE);
                            mUnLockLayout.setVisibility(View.GONE);
                        } else {
                            mLockLayout.setVisibility(View.GONE);
                            mUnLockLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        ToastUtil2.postShort(baseResultBean.getRetMsg());
                    }
                }

                @Override
                public void onParseError(String parseError) {
                    hideProgressDialog();
                    ToastUtil2.postShort(action + getString(R.string.failed));
                }

                @Override
                public void onFailure(String errorMsg) {
                    hideProgressDialog();
                    ToastUtil2.postShort(action + getString(R.string.failed));
                }
            });
        }
    }

    /**
     * Obtained from LockKeyManager.getInstance on each connectLock call, then configured and
     * handed the lock key.
     */
    private LockKeyManager lockManager;
    /**
     * Used both as the intent extra name for the password permission string and as the first
     * string given to lockManager.configure.
     */
    public static final String PASSWORD_AUTH_KEY = "pwdAuth";
    public static final String EMPTY_DEFAULT_VALUE = "";
    public static final String DEFAULT_PASSWORD = "12345678";
    private static final String TAG = "BluetoothLockMain";
    /**
     * Server details for the lock (password, hardware id, MAC, gateway MAC, permissions). It is
     * null until loadLockInfo succeeds.
     */
    private SmartBlueLockInfo lockInfo;

    /**
     * Builds a LockKey from the server's lock info (hardware id, password, MAC, type "11",
     * selected) and pushes it to the lock key manager. It does nothing while lockInfo is null, and
     * any exception from the push is only printed.
     */
    private void connectLock() {
        if (lockInfo != null) {
            MeterLog.logError("blueLockInfo = " + lockInfo.getHardwareId());
            lockManager = LockKeyManager.getInstance(this);
            lockManager.configure(this,
                    BluetoothLockMainActivity.PASSWORD_AUTH_KEY,
                    BluetoothLockMainActivity.EMPTY_DEFAULT_VALUE,
                    BluetoothLockMainActivity.EMPTY_DEFAULT_VALUE,
                    BluetoothLockMainActivity.EMPTY_DEFAULT_VALUE,
                    BluetoothLockMainActivity.EMPTY_DEFAULT_VALUE);
            LockKey lockKey = new LockKey();
            lockKey.setLockId(lockInfo.getHardwareId());
            lockKey.setLockPassword(lockInfo.getPassword());
            lockKey.setLockMac(lockInfo.getMacAddr());
            lockKey.setDisplayName(lockInfo.getMacAddr());
            lockKey.setLockType("11");
            lockKey.setSelected(true);
            try {
                lockManager.pushDevice(lockKey);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Returns true and shows a "feature disabled" toast only for type 41, so callers can use it as
     * a guard and return early.
     */
    private boolean isFeatureDisabled() {

        if (deviceType == 41) {
            ToastUtil2.postShort(getString(R.string.feature_disenable));
            return true;
        }
        return false;
    }


    /**
     * For types 38 and 53, this passes only when lockInfo says appAuthPermission is "1". Otherwise
     * it starts a new fetch and returns false, so a retry can succeed once the data arrives. Every
     * other type gets false.
     */
    private boolean checkAppAuthPermission() {
        boolean permission = false;
        if (deviceType == 38 || deviceType == 53) {
            if (lockInfo != null && "1".equals(lockInfo.getAppAuthPermission())) {
                permission = true;
            } else {
                loadLockInfo();
            }
        }
        return permission;
    }

    /**
     * Reports one unlock event to the server, wrapped in a one-element list under "unlockRecord".
     * A success with retCode "0" is only logged, and errors are ignored.
     */
    public void uploadUnlockRecord( String userId, int unlockType, int unlockResult, String occurTime) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", userInfo.getToken());
        params.put("userId", userInfo.getUserId());
        params.put("version", "1.0.0");
        params.put("deviceId", familyDevice.getDeviceId());
        UnlockRecord unlockRecord = new UnlockRecord(userId, unlockType, unlockResult, occurTime);
        ArrayList<UnlockRecord> list = new ArrayList<>();
        list.add(unlockRecord);
        params.put("unlockRecord", list);
        HttpHelper.postMap(ApiUrls.unlockRecordReportUrl, params, new ResultCallback<BaseResultBean>() {
            @Override
            public void onSuccess(BaseResultBean baseResultBean) {

                if ("0".equals(baseResultBean.getRetCode())) {
                    MeterLog.logInfo("数据上传成功");
                }
            }

            @Override
            public void onParseError(String parseError) {
            }

            @Override
            public void onFailure(String errorMsg) {
            }
        });
    }




    /**
     * Returns true for every type other than 38 and 53, and for those two once leDevice has been
     * found. Otherwise it shows a searching toast (type 38 only), starts a scan unless one is
     * already marked as running, and returns false.
     */
    public boolean isDeviceReady() {
        if (!((deviceType == 38 || deviceType == 53) && leDevice == null)) {
            return true;
        }
        if (deviceType == 38) {
            ToastUtil2.postShort(getString(R.string.device_scaning));//设备正在搜索
        }

        if (!scanning) {
            scanning = true;
            bluetoothManager.startScan(SCAN_TIMEOUT_MS);
        }
        return false;
    }


    private ValueAnimator rotateAnimator;
    /**
     * 开启旋转动画
     */
    private void startRotateAnimation() {
        // Turns the unlocking ring 360 degrees every 2000 ms at a constant speed and repeats
        // forever, until showLockedState cancels it.
        rotateAnimator = ValueAnimator.ofFloat(0f, 360f);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setDuration(2000);
        rotateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float progress=(Float) animation.getAnimatedValue();
                mUnLocking.setRotation(progress);
            }
        });
        rotateAnimator.start();
    }

    private void showUnlockingState() {
        //旋转动画
        mUnLocking.setVisibility(View.VISIBLE);
        mLockImageview.setImageResource(R.mipmap.ic_bluetooth_lock_main_lock_locking);
        mLockPower.setImageResource(R.mipmap.ic_bluetooth_lock_main_lock_powering);
        // The animator is created once and then restarted, so repeated taps don't stack several
        // animators on the same view.
        if (rotateAnimator == null) {
            startRotateAnimation();
        } else {
            if (!rotateAnimator.isRunning()) {
                rotateAnimator.start();
            }
        }
    }


    /**
     * Shows the locked icons, hides the spinning ring and cancels the animator if it is running.
     */
    private void showLockedState() {
        mUnLocking.setVisibility(View.GONE);
        mLockImageview.setImageResource(R.mipmap.ic_bluetooth_lock_main_lock_lock);
        mLockPower.setImageResource(R.mipmap.ic_bluetooth_lock_main_lock_power);
        if (rotateAnimator != null && rotateAnimator.isRunning()) {
            rotateAnimator.cancel();
        }
    }

    @Override
    protected void onPause() {
        // Resets the icons and removes the callback, so scan and open/close results arriving while
        // paused don't touch this screen.
        if (deviceType == 38 || deviceType == 53) {
            showLockedState();
            bluetoothManager.unregisterCallback(bluetoothCallback);
        }
        super.onPause();

    }


    @Override
    protected void onResume() {
        // Re-registers the callback created in initLockView. Types that never created it are
        // skipped.
        if (deviceType == 38 || deviceType == 53) {
            bluetoothManager.registerCallback(bluetoothCallback);
        }
        super.onResume();

    }


}
