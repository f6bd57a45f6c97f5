/*
 * Application subclass that starts the app process and holds process-wide state. onCreate records
 * the main thread, its Handler and Looper, and restores the saved user session into a lazily
 * created UserInfo. It then either starts the push, analytics, BLE lock, camera, map, socket and
 * other SDKs, or, when the is_beam resource is true, only sets the Velravik debug flag. Static
 * helpers post work through the main-thread Handler, so they need onCreate to have run first. The
 * instance also caches the Bluetooth adapter, keeps a list of theme listeners and holds shared BLE
 * connection fields.
 */
package com.melteren.watermeter;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.support.multidex.MultiDexApplication;

import app.VelravikApplication;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.SDKInitializer;
import com.briririo.cameramodule.manager.GDCameraManager;
import com.dh.bluelock.command.LeServiceProvider;
import com.melteren.watermeter.base.listener.ThemeListener;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.device.service.BluetoothLeService;
import com.melteren.watermeter.family.device.activity.product.camera.account.CameraConfigManager;
import com.melteren.watermeter.family.device.activity.product.qualerix.QualerixSdkManager;
import com.melteren.watermeter.log.LogConfig;
import com.melteren.watermeter.util.MeterLog;
import com.melteren.watermeter.util.PreferenceUtils;
import com.melteren.watermeter.util.ToastUtil2;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.xuhao.android.libsocket.sdk.OkSocket;

import java.io.File;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class MyApp extends MultiDexApplication {

    /**
     * Assigned in onCreate; getInstance returns it.
     */
    public static MyApp instance;
    private UserInfo userInfo;//用户信息
    /**
     * Created in onCreate, which runs on the main thread, so the Handler binds to the main Looper
     * and posted runnables run there; null before onCreate.
     */
    public static Handler mainHandler;
    private static Thread mainThread;
    /**
     * Stays -1 until onCreate stores the thread id of the main thread.
     */
    private static int mainThreadId = -1;
    private static Looper mainLooper;
    private BluetoothAdapter bluetoothAdapter;

    /**
     * Created on first use by getListeners; addListener keeps each listener at most once.
     */
    private List<ThemeListener> lifecycleListeners;

    public static BluetoothLeService bleService;
    public static List<BluetoothGattService> gattServices;
    public static BluetoothGatt bluetoothGatt;
    public static BluetoothDevice bluetoothDevice;

    public static String bleDeviceName = "";
    public static String bleDeviceAddress = "";

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        //主线程ID
        mainThreadId = Process.myTid();
        //主线程
        mainThread = Thread.currentThread();
        mainHandler = new Handler();
        mainLooper = this.getMainLooper();

        // The saved session is restored before any SDK starts, so getUserInfo returns the stored
        // values from process start.
        restoreUserInfo();
        // When is_beam is false every third-party SDK below is initialized; when it is true only
        // the debug flag in the else branch is set.
        if (!getResources().getBoolean(R.bool.is_beam)) {
            //极光推送
            JPushInterface.setDebugMode(true);
            JPushInterface.init(this);

            //UMeng统计
            UMConfigure.init(this, getResources().getString(R.string.umengAppKey), "Umeng", UMConfigure.DEVICE_TYPE_PHONE, null);
            //统计普通渠道分析
            MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);

            // The BLE lock provider is started only when the hide_ble_open_tips resource is false.
            if (!getResources().getBoolean(R.bool.hide_ble_open_tips)) {
                LeServiceProvider.init(this);
            }

            //大拿SDK
            initVelravikSdk();

            //百度地图SDK
            SDKInitializer.initialize(getApplicationContext());


            QualerixSdkManager.getInstance(this).initSdk(this);





            //Socket及摄像头sdk
            OkSocket.initialize(this);
            GDCameraManager.getInstance().setLogEnable(true);
            GDCameraManager.getInstance().setDebug(false);
        } else {
            // This branch runs only when is_beam is true, so the flag passed here is always true.
            VelravikApplication.setDebugEnabled(getResources().getBoolean(R.bool.is_beam));
        }
    }

    /**
     * Copies the saved login fields into the shared UserInfo. deviceType and deviceId default to
     * -1 and userRole to false when missing. homeId is applied only when it is not -1, so the
     * UserInfo's own home id is kept otherwise.
     */
    private void restoreUserInfo() {
        String token = PreferenceUtils.getString(this, "token");
        int id = PreferenceUtils.getInt(this, "userId");
        int hosId = PreferenceUtils.getInt(this, "homeId");
        int type = PreferenceUtils.getIntOrDefault(this, "deviceType", -1);
        long devId = PreferenceUtils.getLongOrDefault(this, "deviceId", -1L);
        boolean manage = PreferenceUtils.getBooleanOrDefault(this, "userRole", false);
        String phone = PreferenceUtils.getString(this, "phoneNumber");
        String nickName = PreferenceUtils.getString(this, "nickName");
        String tuyaUserId = PreferenceUtils.getString(this, "tuya_userId");
        // getUserInfo creates an empty UserInfo if none exists, so the setters below fill the
        // instance that the rest of the app reads.
        UserInfo userInfo = getUserInfo();
        userInfo.setUserId(id);
        userInfo.setToken(token);
        userInfo.setNickname(nickName);
        userInfo.setDeviceType(type);
        userInfo.setDeviceId(devId);
        userInfo.setPhoneNumber(phone);
        userInfo.setManager(manage);
        userInfo.setTuyaUserId(tuyaUserId);

        if (hosId != -1) userInfo.setHomeId(hosId);

        MeterLog.logInfo("app userInfo = " + userInfo.toJsonString());
        if (MeterLog.enabled) {
        }
    }

    @SuppressLint("TrulyRandom")
    public static void useDefaultSslVerification() {
        try {
            // Create a trust manager that passes each certificate chain check on to the platform's own
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the system trust store.
            factory.init((KeyStore) null);
            final X509TrustManager platformTrust = (X509TrustManager) factory.getTrustManagers()[0];
            final HostnameVerifier platformHostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
            TrustManager[] trustManagers = new TrustManager[]{new X509TrustManager() {
                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    return platformTrust.getAcceptedIssuers();
                }

                @Override
                public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                    platformTrust.checkClientTrusted(chain, authType);
                }

                @Override
                public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                    platformTrust.checkServerTrusted(chain, authType);
                }
            }};

            // Install the trust manager
            SSLContext sc = SSLContext.getInstance("SSL");
            // Null key managers mean no client certificate is offered.
            sc.init(null, trustManagers, new SecureRandom());

            // Create an ssl socket factory with that trust manager
            SSLSocketFactory sslSocketFactory = sc.getSocketFactory();

            HttpsURLConnection.setDefaultSSLSocketFactory(sslSocketFactory);
            HttpsURLConnection.setDefaultHostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession session) {
                    return platformHostnameVerifier.verify(hostname, session);
                }
            });
        } catch (Exception ignored) {
        }
    }

    /**
     * 初始化日志
     */
    private void initLogger() {
        // Logs go to the Documents path; INFO and above are kept when MeterLog is enabled,
        // otherwise only ERROR.
        LogConfig.setLogDir(MyApp.getDocumentsPath(getApplicationContext()));
        if (MeterLog.enabled) {
            LogConfig.setLevel(LogConfig.Level.INFO);
        } else {
            LogConfig.setLevel(LogConfig.Level.ERROR);
        }
    }

    /**
     * 获取存放Documents路径
     */
    public static String getDocumentsPath(Context context) {
        // Uses the app-specific external Documents directory when external storage is mounted or
        // built in. getExternalFilesDir can return null, and in that case the internal files
        // directory is used instead.
        String path = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            File file = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
            if (file != null) {
                path = file.getPath();
            }
        }
        if (null == path) {
            path = context.getFilesDir().getPath();
        }

        return path;
    }

    public static MyApp getInstance() {
        // Normally returns the instance stored by onCreate.
        if (instance == null) {
            instance = new MyApp();
        }
        return instance;
    }

    /**
     * 在主线程执行runnable
     */
    public static void post(Runnable runnable) {
        // A null runnable fails here with an explicit exception. mainHandler is itself null until
        // onCreate has run.
        if (runnable == null) {
            throw new NullPointerException();
        }
        mainHandler.post(runnable);
    }

    /**
     * 在主线程执行runnable
     */
    public static void postDelayed(Runnable runnable, long delayMillis) {
        if (runnable == null) {
            throw new NullPointerException();
        }
        mainHandler.postDelayed(runnable, delayMillis);
    }

    /**
     * 获取主线程的id
     */
    public static int getMainThreadId() {
        return mainThreadId;
    }


    /**
     * 获取主线程
     */
    public static Thread getMainThread() {
        return mainThread;
    }

    /**
     * 获取主线程的looper
     */
    public static Looper getLooper() {
        return mainLooper;
    }

    public boolean isOnMainThread() {
        // True only when the calling thread has the same id as the main Looper's thread.
        return Looper.getMainLooper().getThread().getId() == Thread.currentThread().getId();
    }

    public UserInfo getUserInfo() {
        if (userInfo == null) {
            userInfo = new UserInfo();
        }
        return userInfo;
    }

    /**
     * Passing null clears the camera account configuration as well. The next getUserInfo call then
     * creates a new empty UserInfo.
     */
    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        if (userInfo == null) {
            CameraConfigManager.getInstance(this).clear();
        }
    }

    public void clearHandlerCallbacks() {
        // A non-null mainThread means onCreate has run and mainHandler exists. A null token
        // removes every pending runnable and message sent through post or postDelayed.
        if (mainThread != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Makes three checks in order: the BLE system feature, the Bluetooth system service, then its
     * adapter. Each failure shows a long toast and returns false. On success the adapter stays
     * cached for getBluetoothAdapter.
     */
    public boolean isBleSupported() {
        // Use this check to determine whether BLE is supported on the device.  Then you can
        // selectively disable BLE-related features.
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            ToastUtil2.postLong(getString(R.string.device_no_ble));
            return false;
        }

        // Initializes a Bluetooth adapter.  For API level 18 and above, get a reference to
        // BluetoothAdapter through BluetoothManager.
        final BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        if (bluetoothManager == null) {
            ToastUtil2.postLong(getString(R.string.ble_disenable));
            return false;
        }
        bluetoothAdapter = bluetoothManager.getAdapter();

        // Checks if Bluetooth is supported on the device.
        if (bluetoothAdapter == null) {
            ToastUtil2.postLong(getString(R.string.ble_disenable));
            MeterLog.logInfo("mBluetoothAdapter = " + bluetoothAdapter);
            return false;
        }

        return true;
    }

    public BluetoothAdapter getBluetoothAdapter() {
        // The adapter is looked up lazily. If it is unavailable it stays null, so each call
        // retries and shows the toast again.
        if (bluetoothAdapter == null) {
            BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
            bluetoothAdapter = bluetoothManager == null ? null : bluetoothManager.getAdapter();
            if (bluetoothAdapter == null) {
                ToastUtil2.postLong(getString(R.string.ble_disenable));
            }
        }
        return bluetoothAdapter;
    }

    public void clearBluetoothAdapter() {
        // Forces the next getBluetoothAdapter call to fetch the adapter again from the system
        // service.
        bluetoothAdapter = null;
    }

    private List<ThemeListener> getListeners() {
        if (lifecycleListeners == null) {
            lifecycleListeners = new ArrayList<>();
        }
        return lifecycleListeners;
    }

    public void addListener(ThemeListener listener) {
        // Null and already-registered listeners are ignored, so each listener is notified once per
        // notifyListeners call.
        if (listener != null && !getListeners().contains(listener)) {
            getListeners().add(listener);
        }
    }

    public void removeListener(ThemeListener listener) {
        if (listener != null && getListeners().contains(listener)) {
            getListeners().remove(listener);
        }
    }

    public void notifyListeners() {
        // Listeners are notified in the order they were added; each gets applyTheme before
        // onThemeChanged.
        for (ThemeListener listener : getListeners()) {
            listener.applyTheme();
            listener.onThemeChanged();
        }
    }

    private void initVelravikSdk() {
        try {
            // An exception from the SDK init is printed and swallowed, so app startup continues
            // without it.
            VelravikApplication.initSdk(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getLanguageCode() {
        // The language code comes from an integer resource, so it is fixed per build or resource
        // configuration.
        return getResources().getInteger(R.integer.lauguage);
    }
}
