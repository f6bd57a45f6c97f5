/*
 * Process-wide holder for the remote-control session. It keeps one BluetoothUtil for the Bluetooth
 * module and saves the chosen device, brand, category and library details through PreferenceUtils.
 * Every getInstance call swaps in the caller's activity, which is then used for all preference
 * access and for constructing BluetoothUtil. BluetoothUtil is created lazily by connectBluetooth
 * or setConnectCallback, so the send methods only act after one of those has run. Setters write to
 * both preferences and the field, while getters read preferences.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control;

import android.text.TextUtils;

import com.melteren.watermeter.base.BaseActivity;
import com.melteren.watermeter.util.BluetoothUtil;
import com.melteren.watermeter.util.MeterLog;
import com.melteren.watermeter.util.PreferenceUtils;
import com.melteren.watermeter.util.ToastUtil2;

public class RemoteControlManager {
    private static RemoteControlManager instance;
    /**
     * Static and overwritten by every getInstance call, so the manager works against the most
     * recent caller's activity.
     */
    private static BaseActivity activity;
    /**
     * Preference keys for the session values; clearAll removes each one.
     */
    private static final String KEY_ROLL_CODE = "mRollCode";
    private static final String KEY_CURRENT_DEVICE_ID = "mCurrentDeviceId";
    private static final String KEY_BRAND_ID = "brandId";
    private static final String KEY_CATEGORY_ID = "categoryId";
    private static final String KEY_CATEGORY_CODE = "categoryCode";
    private static final String KEY_LIBRARY_ID = "libraryId";
    private static final String KEY_MODEL_NUM = "modelNum";
    private static final String KEY_BRAND_NAME = "brandName";
    private static final String KEY_CATEGORY_LOGO_URL = "categoryLogoUrl";
    private static final String KEY_CURRENT_DEVICE_NAME = "mCurrentDeviceName";
    private static final String KEY_CURRENT_CATEGORY_NAME = "mCurrentCategoryName";//当前设备类型名

    private String rollCode = "";/*-蓝牙模块的滚码 */
    private long currentDeviceId;/*-遥控设备的id  */
    private String brandId;/*-品牌id */
    private String categoryId;/*-设备类型id */
    private String categoryCode;/*-设备类型编号 */
    private String libraryId;/*-动态库id  */
    private String modelNum;/*-动态库的型号  */
    private String brandName;/*-动态库的品牌名 */
    private String categoryLogoUrl;/*-设备类型logo地址 */
    private String currentDeviceName;/*-当前设备名：如，万能空调 */
    private String currentCategoryName;/*-当前设备类型名：如，空调 */
    public static final String BEAM_TAG = "beam";

    /**
     * Created by initBluetoothUtil and reset to null only by release(true).
     */
    private BluetoothUtil bluetoothUtil;


    private RemoteControlManager() {}

    /**
     * Creates the instance on the first call, checking again inside the class lock. The activity
     * is stored on every call before that check.
     */
    public static RemoteControlManager getInstance(BaseActivity activity2) {
        RemoteControlManager.activity = activity2;
        if (instance == null) {
            synchronized (RemoteControlManager.class) {
                if (instance == null) {
                    instance = new RemoteControlManager();
                }
            }
        }
        return instance;
    }

    /**
     * The beam flag chooses the constructor only while no BluetoothUtil exists. Later calls with a
     * different flag keep the first choice until release(true) nulls the field. A value of true
     * uses the three-string constructor, and false uses the one taking 0.
     */
    private void initBluetoothUtil(boolean beam) {
        if (bluetoothUtil == null) {
            MeterLog.logDebug("initBluetoothUtil=======mBluetoothUtil == null");
            if (beam) {//光束机
                bluetoothUtil = new BluetoothUtil(activity, "", "", "");
            }else {//滚码操作
                bluetoothUtil = new BluetoothUtil(activity, 0);
            }
        }
    }

    /**
     * 清除相关变量信息
     */
    public void clearAll() {
        /*-初始值 相关存储值置空，会重新获取 */
        PreferenceUtils.removeConfig(activity, KEY_ROLL_CODE);
        PreferenceUtils.removeConfig(activity, KEY_CURRENT_DEVICE_ID);
        PreferenceUtils.removeConfig(activity, KEY_BRAND_ID);
        PreferenceUtils.removeConfig(activity, KEY_CATEGORY_ID);
        PreferenceUtils.removeConfig(activity, KEY_CATEGORY_CODE);
        PreferenceUtils.removeConfig(activity, KEY_LIBRARY_ID);
        PreferenceUtils.removeConfig(activity, KEY_MODEL_NUM);
        PreferenceUtils.removeConfig(activity, KEY_BRAND_NAME);
        PreferenceUtils.removeConfig(activity, KEY_CATEGORY_LOGO_URL);
        PreferenceUtils.removeConfig(activity, KEY_CURRENT_DEVICE_NAME);
        PreferenceUtils.removeConfig(activity, KEY_CURRENT_CATEGORY_NAME);

        // The fields are reset as well, but because the getters read preferences, the removals
        // above decide what later getters return.
        rollCode = "";/*-蓝牙模块的滚码 */
        currentDeviceId = 0;/*-遥控设备的id  */
        brandId = "";/*-品牌id */
        categoryId = "";/*-设备类型id */
        categoryCode = "";/*-设备类型编号 */
        libraryId = "";/*-动态库id  */
        modelNum = "";/*-动态库的型号  */
        brandName = "";/*-动态库的品牌名 */
        categoryLogoUrl = "";/*-设备类型logo地址 */
        currentDeviceName = "";/*-当前设备名：如，万能空调 */
        currentCategoryName = "";/*-当前设备类型名 */
    }

    /**
     * 蓝牙模块 是否连接
     */
    public boolean connectBluetooth(String macStr, boolean beam) {
        // May construct BluetoothUtil as a side effect, which fixes beam or rolling-code mode for
        // the session.
        initBluetoothUtil(beam);

        return bluetoothUtil.isConnectedTo(macStr);
    }

    /**
     * 蓝牙模块 设置连接回调
     */
    public void setConnectCallback(BluetoothUtil.ScanCallback scanCallback, boolean beam) {
        initBluetoothUtil(beam);

        // Scanning starts right after lazy creation, and results go to the given callback.
        bluetoothUtil.startScan(scanCallback);

    }


    /**
     * 连接指定mac的蓝牙设备，并停止扫描
     */
    public void sendCommand(String mac, BluetoothUtil.ConnectCallback connectCallback) {
        // Without an earlier connectBluetooth or setConnectCallback the object is null and nothing
        // happens. The scan is stopped after the connect request is made.
        if (bluetoothUtil != null) {
            bluetoothUtil.connectMac(mac, connectCallback);
            bluetoothUtil.stopLeScan();
        }
    }

    /**
     * 释放 RemoteControlManager
     * @param forceRelease 是否强制释放，true: 则蓝牙模块断开连接
     */
    public void release(boolean forceRelease) {
        // Stored values are cleared in both modes. Only forceRelease closes and discards the
        // Bluetooth object. Otherwise its receiver is unregistered and the same object stays for
        // reuse by later calls.
        clearAll();
        if (bluetoothUtil != null) {
            if (forceRelease) {
                bluetoothUtil.closeBleConnection();/* 关闭蓝牙连接 */
                bluetoothUtil = null;
            }else {
                bluetoothUtil.unregisterReceiver();
            }
        }
    }

    /**
     * 给蓝牙发送数据包
     * @param sendBytes 数据包字节
     */
    public void sendBytes(byte[] sendBytes, BluetoothUtil.ReceiverDataCallback receiverDataCallback) {
        // With no Bluetooth object, a long toast is shown instead and the callback is never
        // invoked. Any exception from the toast is caught and printed.
        if (bluetoothUtil != null) {
            /*-发送 */
            bluetoothUtil.sendData(sendBytes, receiverDataCallback);
        }else {
            try {
                ToastUtil2.postLong("Connect device failed");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 发送数据包
     * @param sendBytes 数据包字节
     */
    public void sendRawBytes(byte[] sendBytes, BluetoothUtil.ReceiverDataCallback receiverDataCallback) {
        // Same null handling as sendBytes, but the bytes go through sendImmediateAlert instead of
        // sendData.
        if (bluetoothUtil != null) {
            bluetoothUtil.sendImmediateAlert(sendBytes, receiverDataCallback);
        }else {
            try {
                ToastUtil2.postLong("Connect device failed");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads from preferences rather than the rollCode field; every getter below follows this
     * pattern.
     */
    public String getRollCode() {
        return PreferenceUtils.getString(activity, KEY_ROLL_CODE);
    }

    /**
     * Saves to preferences first and then copies into the field, as every setter here does.
     */
    public void setRollCode(String rollCode) {
        PreferenceUtils.saveString(activity, KEY_ROLL_CODE, rollCode);
        this.rollCode = rollCode;
    }

    /**
     * redirectIfNotConfigured treats any value of 0 or less returned here as not configured.
     */
    public long getCurrentDeviceId() {
        return PreferenceUtils.getLong(activity, KEY_CURRENT_DEVICE_ID);
    }

    public void setCurrentDeviceId(long currentDeviceId) {
        PreferenceUtils.saveLong(activity, KEY_CURRENT_DEVICE_ID, currentDeviceId);
        this.currentDeviceId = currentDeviceId;
    }

    public String getBrandId() {
        return PreferenceUtils.getString(activity, KEY_BRAND_ID);
    }

    public void setBrandId(String brandId) {
        PreferenceUtils.saveString(activity, KEY_BRAND_ID, brandId);
        this.brandId = brandId;
    }

    public String getCategoryId() {
        return PreferenceUtils.getString(activity, KEY_CATEGORY_ID);
    }

    public void setCategoryId(String categoryId) {
        PreferenceUtils.saveString(activity, KEY_CATEGORY_ID, categoryId);
        this.categoryId = categoryId;
    }

    public String getLibraryId() {
        return PreferenceUtils.getString(activity, KEY_LIBRARY_ID);
    }

    public void setLibraryId(String libraryId) {
        PreferenceUtils.saveString(activity, KEY_LIBRARY_ID, libraryId);
        this.libraryId = libraryId;
    }

    public String getModelNum() {
        return PreferenceUtils.getString(activity, KEY_MODEL_NUM);
    }

    public void setModelNum(String modelNum) {
        PreferenceUtils.saveString(activity, KEY_MODEL_NUM, modelNum);
        this.modelNum = modelNum;
    }

    public String getBrandName() {
        return PreferenceUtils.getString(activity, KEY_BRAND_NAME);
    }

    public void setBrandName(String brandName) {
        PreferenceUtils.saveString(activity, KEY_BRAND_NAME, brandName);
        this.brandName = brandName;
    }

    public String getCategoryCode() {
        return PreferenceUtils.getString(activity, KEY_CATEGORY_CODE);
    }

    public void setCategoryCode(String categoryCode) {
        PreferenceUtils.saveString(activity, KEY_CATEGORY_CODE, categoryCode);
        this.categoryCode = categoryCode;
    }

    public String getCategoryLogoUrl() {
        return PreferenceUtils.getString(activity, KEY_CATEGORY_LOGO_URL);
    }

    public void setCategoryLogoUrl(String categoryLogoUrl) {
        PreferenceUtils.saveString(activity, KEY_CATEGORY_LOGO_URL, categoryLogoUrl);
        this.categoryLogoUrl = categoryLogoUrl;
    }

    public String getCurrentDeviceName() {
        return PreferenceUtils.getString(activity, KEY_CURRENT_DEVICE_NAME);
    }

    public void setCurrentDeviceName(String currentDeviceName) {
        PreferenceUtils.saveString(activity, KEY_CURRENT_DEVICE_NAME, currentDeviceName);
        this.currentDeviceName = currentDeviceName;
    }

    public String getCurrentCategoryName() {
        return PreferenceUtils.getString(activity, KEY_CURRENT_CATEGORY_NAME);
    }

    public void setCurrentCategoryName(String currentCategoryName) {
        PreferenceUtils.saveString(activity, KEY_CURRENT_CATEGORY_NAME, currentCategoryName);
        this.currentCategoryName = currentCategoryName;
    }

    /**
     * 检查特殊参数是否配置了， 如果没有则跳转到设置页面
     * @return true -> 跳转到设置页面
     */
    public boolean redirectIfNotConfigured() {
        try {
            // An empty roll code or a non-positive device id counts as not configured. In that
            // case the configuration activity is started, a toast is shown and true is returned.
            if (TextUtils.isEmpty(this.getRollCode()) || this.getCurrentDeviceId() <= 0) {//有一个缺失，则去配置
                //跳转去配置滚码
                RCConfigNetworkByBluetoothActivity.startAndExit(activity);
                ToastUtil2.postLong("Connect device failed");
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
