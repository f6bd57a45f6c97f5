/*
 * Process-wide manager for the push channel. initPushChannels initializes the Alibaba cloud push
 * SDK and registers it, along with the MiPush and HuaWei registrars. Cloud push success leads
 * through AliCloudRegisterCallback and DeviceIdSyncTask to setDeviceId and then registerChannel.
 * registerChannel sends the device id to the server only when not yet registered, logged in and
 * holding an id; PushRegisterCallback then sets the shared registered flag. unregisterChannel
 * clears that flag before asking the server to unregister.
 */
package com.qualerix.mobile.lib.xbase.push;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.register.HuaWeiRegister;
import com.alibaba.sdk.android.push.register.MiPushRegister;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.account.RKAccountManager;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiClient;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiRequest;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Push通道管理类
 *
 */

public class PushManager {
    private static volatile PushManager instance;

    /**
     * Static, so the flag is shared by every caller. It becomes true only after a successful
     * server registration response.
     */
    private static final AtomicBoolean registered = new AtomicBoolean(false);

    /**
     * Starts empty and is replaced only by a non-empty id from setDeviceId, so once set it is
     * never cleared back to empty.
     */
    final static AtomicReference<String> deviceId = new AtomicReference<>("");

    private static final String XIAOMI_APP_ID = "YOUR_XIAOMI_APP_ID";
    private static final String XIAOMI_APP_KEY = "YOUR_XIAOMI_APP_KEY";

    private static final int MAX_RETRIES = 7;

    private PushManager() {
    }

    public static PushManager getInstance() {
        if (instance == null) {
            synchronized (PushManager.class) {
                if (instance == null) {
                    instance = new PushManager();
                }
            }
        }
        return instance;
    }

    /**
     * 推送通道的初始化
     *
     * @param context 上下文
     */
    public static void initPushChannels(final Context context) {
        Logger.i("Start to init AliCloudChannel.");
        // The factory must be initialized before getCloudPushService returns the service
        // registered on the next line.
        PushServiceFactory.init(context);
        final CloudPushService service = PushServiceFactory.getCloudPushService();
        Logger.i("Start to register the AliCloudChannel.");
        service.register(context, new AliCloudRegisterCallback(service));
        Logger.i("Start to register the XiaoMi Push.");
        MiPushRegister.register(context, XIAOMI_APP_ID, XIAOMI_APP_KEY);
        Logger.i("Start to register the HuaWei Push.");
        HuaWeiRegister.register(context);
    }

    /**
     * Register the Push Channel
     */
    public final void registerChannel() {
        Logger.d("Start to register the PushChannel to RAPI");
        // Guards against duplicate server registrations while the flag is set. After
        // unregisterChannel clears it, this method registers again.
        if (isRegistered()) {
            Logger.w("The PushChannel is Registered, so do nothing.");
            return;
        }

        // A missing token means no logged-in user; nothing is sent and nothing is retried later
        // from here.
        if (TextUtils.isEmpty(RKAccountManager.getInstance().getToken())) {
            Logger.w("Currently not logged in. so do nothing.");
            return;
        }

        // Returns early until DeviceIdSyncTask has stored the id from the cloud push service.
        if (TextUtils.isEmpty(getDeviceId())) {
            Logger.w("The Mobile DeviceId is empty. so do nothing.");
            return;
        }
        Logger.i("Start call to register the Push Channel.");
        RKRapiRequest request = new RKRapiRequest.Builder()
                .setAPI("com.qualerix.server.service.pushmessagegw.registerUserDevice")
                .setAPIVersion("1.0")
                .addStringParams("deviceId", getDeviceId())
                .addStringParams("deviceType", "ANDROID")
                .setPversion("1.0.0")
                .build();
        // The registered flag is not set here. It changes only when PushRegisterCallback receives
        // a successful response, so two quick calls can both send requests.
        RKRapiClient.getInstance()
                .sendRequest(request, new PushRegisterCallback(this));
    }

    /**
     * UnRegister the Push Channel
     */
    public synchronized final void unregisterChannel() {

        if (!isRegistered()) {
            Logger.w("The PushChannel is UnRegistered, so do nothing.");
            return;
        }

        // The flag is cleared before the request is sent, whatever its outcome. A failed
        // unregister therefore still leaves the client treating itself as unregistered, so a later
        // registerChannel can proceed.
        setRegistered(false);

        Logger.i("Start call to unRegister the Push Channel.");
        RKRapiRequest request = new RKRapiRequest.Builder()
                .setAPI("com.qualerix.server.service.pushmessagegw.unRegisterUserDevice")
                .setAPIVersion("1.0")
                .setPversion("1.0.0")
                .build();
        RKRapiClient.getInstance()
                .sendRequest(request, new PushUnregisterCallback(this));
    }

    private static boolean isRegistered() {
        Logger.i("current PushChannel state: " + (registered.get() ? "Registered" : "Unregister"));
        return registered.get();
    }

    static void setRegistered(boolean isRegistered) {
        // getAndSet discards the previous value; it is used only to store the new one atomically.
        registered.getAndSet(isRegistered);
        Logger.i("current PushChannel state updated: " + (registered.get() ? "Registered" : "Unregister"));
    }

    /**
     * 设置推送通道的注册设备ID
     *
     * @param id 设备ID
     */
    static void setDeviceId(String id) {
        // Null or empty ids are ignored, so a blank value from the SDK does not erase a stored id.
        if (!TextUtils.isEmpty(id)) {
            deviceId.getAndSet(id);
            Logger.i("Set the mobile DeviceID: " + deviceId.get());
        }
    }

    private static String getDeviceId() {
        Logger.i("Get the mobile DeviceID: " + deviceId.get());
        // TextUtils.isEmpty also treats null as empty, so callers always get a string and never
        // null.
        return TextUtils.isEmpty(deviceId.get()) ? "" : deviceId.get();
    }
}
