/*
 * Gives the app one shared entry point to QualerixMobileSDK: SDK setup, token login and logout,
 * Bluetooth scan, connect and Wi-Fi provisioning, the remote device list, unbinding, and an HTTP
 * request that asks the server to trigger device discovery. Every SDK call is asynchronous, and
 * its anonymous callback logs the outcome. For the Bluetooth and device-list operations it also
 * forwards the result to the caller's BleCallback, and unbind results go to an UnbindCallback. The
 * provisioning screen drives the binder calls in the order startBleScan, stopBleScan,
 * connectDevice, sendWifiConfig, and calls releaseBle when it is destroyed.
 */
package com.melteren.watermeter.family.device.activity.product.qualerix;

import android.app.Application;
import android.content.Context;

import com.melteren.watermeter.network.HttpHelper;
import com.melteren.watermeter.util.MeterLog;
import com.qualerix.mobile.lib.entity.bean.bluetooth.BTDeviceBean;
import com.qualerix.mobile.lib.entity.bean.bluetooth.DeviceBinderData;
import com.qualerix.mobile.lib.xbase.account.callback.ILoginResultCallback;
import com.qualerix.mobile.lib.xbase.account.callback.ILogoutResultCallback;
import com.qualerix.mobile.lib.xbase.binder.bluetooth.callBack.IBTConnectCallBack;
import com.qualerix.mobile.lib.xbase.binder.bluetooth.callBack.IBTScanCallBack;
import com.qualerix.mobile.lib.xbase.binder.bluetooth.callBack.IBinderCallBack;
import com.qualerix.mobile.lib.xbase.binder.bluetooth.exception.BleException;
import com.qualerix.mobile.lib.xbase.config.ServerConfig;
import com.qualerix.mobile.lib.xbase.device.callback.IUnbindDeviceCallback;
import com.qualerix.mobile.sdk.QualerixMobileSDK;
import com.qualerix.mobile.sdk.bean.SDKDevice;
import com.qualerix.mobile.sdk.callback.SDKGetDeviceListCallback;
import com.qualerix.mobile.sdk.callback.SDKInitCompletedCallback;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Wraps QualerixMobileSDK account, Bluetooth binder and device calls. BLE results are forwarded to a
 * BleCallback, and unbind results to an UnbindCallback.
 */
public class QualerixSdkManager {

    private static final String LOG_TAG = "info";
    private static QualerixSdkManager instance;
    private static Context context;

    private QualerixSdkManager() {

    }

    /**
     * Creates one shared instance on first use. Every call replaces the static context with the
     * application context of its argument.
     */
    public static QualerixSdkManager getInstance(Context _context) {
        context = _context == null ? null : _context.getApplicationContext();
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check stops two threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (QualerixSdkManager.class) {
                if (instance == null) {
                    instance = new QualerixSdkManager();
                }
            }
        }
        return instance;
    }

    /**
     * Registers the app with the SDK using its app key, secret and access key; success or failure
     * only reaches the debug log, so callers get no signal of the result.
     */
    public void initSdk(Application application) {
        QualerixMobileSDK.init(application, "QUALERIX_APP_KEY_PLACEHOLDER",
                "QUALERIX_APP_SECRET_PLACEHOLDER",
                "QUALERIX_ACCESS_KEY_PLACEHOLDER", new SDKInitCompletedCallback() {
            @Override
            public void onInitSuccess() {
                MeterLog.logDebugTagged(LOG_TAG, "initial qualerix sdk success");
            }

            @Override
            public void onInitFailed(String errorCode, String errorMsg) {
                MeterLog.logDebugTagged(LOG_TAG, "initial qualerix sdk failed");
                MeterLog.logDebugTagged(LOG_TAG, "errorCode = " + errorCode + " , errorMsg" + errorMsg);
            }
        });
    }

    /**
     * 使用AccessToken登录Rokid系统
     */
    public void loginWithToken(String accessToken) {
        // The login outcome is only logged; nothing reaches the caller, so a failed login is
        // visible only in the error log.
        QualerixMobileSDK.account.tokenLogin(accessToken, null, new ILoginResultCallback() {
            @Override
            public void onLoginSucceed() {
                MeterLog.logDebug("onLoginSuccess is called.");
            }

            @Override
            public void onLoginFailed(String errorCode, String errorMsg) {
                MeterLog.logError("onLoginFailed errorCode=" + errorCode + " errorMsg=" + errorMsg);
            }
        });
    }

    /**
     * 登出
     */
    public void logout() {
        QualerixMobileSDK.account.logout(new ILogoutResultCallback() {
            @Override
            public void onLogoutSucceed() {
                MeterLog.logDebug("onLogoutSucceed is called.");
            }

            @Override
            public void onLogoutFailed(String errorCode, String errorMsg) {
                MeterLog.logError("onLogoutFailed errorCode=" + errorCode + " errorMsg=" + errorMsg);
            }
        });
    }

    /**
     * 检查蓝牙是否打开
     */
    public boolean isBluetoothEnabled() {
        // Read by the provisioning screen before it starts a scan, so the user is told to turn
        // Bluetooth on instead of scanning with it off.
        return QualerixMobileSDK.binder.getBTStatus();
    }

    /**
     * 开始扫描带有指定前缀的蓝牙设备
     */
    public void startBleScan(final String deviceNAME, final BleCallback callback) {
        // Each reported device is forwarded to the callback before it is logged, including a null
        // bean, so BleCallback implementations must tolerate null (the provisioning screen skips
        // it).
        QualerixMobileSDK.binder.startBTScan(deviceNAME, new IBTScanCallBack() {
            @Override
            public void onNewDevicesFound(BTDeviceBean btDeviceBean) {
                callback.onDeviceFound(btDeviceBean);
                if (btDeviceBean == null) {
                    MeterLog.logInfoTagged(LOG_TAG, "newDevicesFound btDeviceBean is null");
                } else {
                    MeterLog.logInfoTagged(LOG_TAG, "newDevicesFound device Name=" + btDeviceBean.getName());
                    MeterLog.logInfoTagged(LOG_TAG, "newDevicesFound device Address=" + btDeviceBean.getAddress());
                }
            }
        });
    }

    /**
     * 停止扫描蓝牙设备
     */
    public void stopBleScan() {
        // Called by the screen just before connecting, so no further devices are reported while
        // the connection is attempted.
        QualerixMobileSDK.binder.stopBTScan();
    }

    /**
     * 连接指定蓝牙设备
     */
    public void connectDevice(final String deviceAddress, final BleCallback callback) {
        // The connection result is forwarded first and logged afterwards; a later sendWifiConfig
        // relies on this connection being open.
        QualerixMobileSDK.binder.connectBT(deviceAddress, new IBTConnectCallBack() {
            @Override
            public void onConnectSucceed(BTDeviceBean btDeviceBean) {
                callback.onConnectSucceed(btDeviceBean);
                MeterLog.logInfoTagged(LOG_TAG, "connectBT Success name=" + btDeviceBean.getName());
                MeterLog.logInfoTagged(LOG_TAG, "connectBT Success address=" + btDeviceBean.getAddress());
            }

            @Override
            public void onConnectFailed(BTDeviceBean btDeviceBean, BleException exception) {
                callback.onConnectFailed(btDeviceBean, exception);
                MeterLog.logErrorTagged(LOG_TAG, "connectBT Failed name=" + btDeviceBean.getName());
                MeterLog.logErrorTagged(LOG_TAG, "connectBT Failed address=" + btDeviceBean.getAddress());
                MeterLog.logErrorTagged(LOG_TAG, "connectBT Failed Exception=" + exception.toString());
            }
        });
    }

    /**
     * 发送WIFI配置到蓝牙设备
     */
    public void sendWifiConfig(String ssid, String pwd, String bssid, String userId, final BleCallback callback) {
        // The password is written as asterisks so it never appears in the log.
        MeterLog.logDebugTagged(LOG_TAG, "sendBindData start =====ssid：" +ssid + "，pwd：******" + "，bssid：" + bssid + "，userId：" + userId);
        // Only the SSID, password and BSSID go into the binder data; an empty BSSID is passed
        // through as given.
        DeviceBinderData data = DeviceBinderData.newBuilder()
                .wifiPwd(pwd)
                .wifiSsid(ssid)
                .wifiBssid(bssid)
                .build();
        // Sends the credentials over the connected device; success or failure is forwarded to the
        // callback before logging.
        QualerixMobileSDK.binder.sendBTBinderData(data, new IBinderCallBack() {
            @Override
            public void onSendSucceed(BTDeviceBean btDeviceBean) {
                callback.onSendSucceed(btDeviceBean);
                MeterLog.logDebugTagged(LOG_TAG, "sendBindData succeed, btDeviceBean = " + btDeviceBean);
            }

            @Override
            public void onSendFailed(BTDeviceBean btDeviceBean, BleException exception) {
                callback.onSendFailed(btDeviceBean, exception);
                MeterLog.logDebugTagged(LOG_TAG, "sendBindData failed, btDeviceBean = " + btDeviceBean);
            }
        });
    }


    /**
     * 释放蓝牙资源
     */
    public void releaseBle() {
        // Frees the SDK's Bluetooth binder resources; the provisioning screen calls this from
        // onDestroy.
        QualerixMobileSDK.binder.releaseBT();
    }

    /**
     * 获取远程设备列表
     */
    public void fetchDeviceList(final BleCallback callback) {
        MeterLog.logDebug("getDeviceList========");
        // Unlike the Bluetooth methods, callback may be null here: each branch checks it before
        // forwarding and still logs the result.
        QualerixMobileSDK.device.getDeviceList(new SDKGetDeviceListCallback() {
            @Override
            public void onGetDeviceListSucceed(List<SDKDevice> devices) {
                if (callback != null) {
                    callback.onDeviceListReceived(devices);
                }
                MeterLog.logDebug("onGetDeviceListSucceed========"+devices.size());
            }

            @Override
            public void onGetDeviceListFailed(String errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onDeviceListFailed(errorCode, errorMsg);
                }
                MeterLog.logDebug("onGetDeviceListFailed errorCode======" + errorCode + ", errorMsg======" + errorMsg);
            }
        });
    }

    /**
     * 主动触发设备同步接口，请求头携带账号token
     */
    public void triggerDiscovery() {
        // The account token is sent as the Authorization header value exactly as returned, with no
        // scheme prefix.
        String token = QualerixMobileSDK.account.getToken();
        // The endpoint is built from the SDK's configured open-API base URL.
        String url = ServerConfig.getOpenApiUrl() + "/api/trigger-discovery";
        // The token is masked so it never reaches the log.
        MeterLog.logInfo("triggerDiscovery token=======******");
        Request request = new Request.Builder()
                .url(url)
                .header("Authorization", token)
                .header("Cache-Control", "no-cache")
                .build();
        // Runs asynchronously on the shared OkHttp client; with no method set, OkHttp's builder
        // sends a GET.
        HttpHelper.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failures are only printed; nothing is reported back to the app.
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // OkHttp calls this off the main thread; string() reads and consumes the whole
                // body, so it can be read only once.
                MeterLog.logInfo("triggerDiscovery result======" + response.body().string());
            }
        });
    }

    /**
     * 解绑远程设备
     */
    public void unbindDevice(String deviceId, final UnbindCallback callback) {
        // Uses the same null-tolerant forwarding as fetchDeviceList: the result is passed on only
        // when a callback was given, then logged.
        QualerixMobileSDK.device.unbindDevice(deviceId,new IUnbindDeviceCallback() {
            @Override
            public void onUnbindDeviceSucceed() {
                if (callback != null) {
                    callback.onUnbindSucceed();
                }
                MeterLog.logDebug("onUnbindDeviceSucceed============");
            }

            @Override
            public void onUnbindDeviceFailed(String errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onUnbindFailed(errorCode, errorMsg);
                }
                MeterLog.logDebug("onUnbindDeviceFailed============"+errorCode+","+errorMsg);
            }
        });

    }


    /**
     * One implementation receives every result forwarded by startBleScan, connectDevice,
     * sendWifiConfig and fetchDeviceList, so it gets only the methods for the operations it
     * started.
     */
    public interface BleCallback {

        void onDeviceFound(BTDeviceBean bean);

        void onConnectSucceed(BTDeviceBean bean);

        void onConnectFailed(BTDeviceBean bean, BleException e);

        void onSendSucceed(BTDeviceBean btDeviceBean);

        void onSendFailed(BTDeviceBean btDeviceBean, BleException e);

        void onDeviceListReceived(List<SDKDevice> devices);

        void onDeviceListFailed(String errorCode, String errorMsg);
    }

    /**
     * Receives the outcome of unbindDevice; error code and message come straight from the SDK.
     */
    public interface UnbindCallback {
        void onUnbindSucceed();

        void onUnbindFailed(String errorCode, String errorMsg);
    }




}
