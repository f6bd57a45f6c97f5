package com.qualerix.mobile.lib.xbase;

import android.content.Context;

import com.qualerix.mobile.lib.base.BaseLibrary;
import com.qualerix.mobile.lib.xbase.account.RKAccountManager;
import com.qualerix.mobile.lib.xbase.channel.MqttChannel;
import com.qualerix.mobile.lib.xbase.push.PushManager;
import com.qualerix.mobile.lib.xbase.scene.SceneManager;
import com.qualerix.mobile.lib.xbase.store.SceneSampleStore;

/**
 * The app's context and its client credentials, set by the SDK init.
 */
public final class AppContextHolder {

    private static final AppContextHolder INSTANCE = new AppContextHolder();

    private static volatile String clientId = "";
    private static volatile String clientSecret = "";
    private static volatile String accessKey = "";

    private AppContextHolder() {
    }

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }

    public static void init(Context context, String appKey, String appSecret, String key) {
        BaseLibrary.getInstance().init(context);
        clientId = appKey;
        clientSecret = appSecret;
        accessKey = key;
    }

    public Context getContext() {
        return BaseLibrary.getInstance().getContext();
    }

    public static String getClientId() {
        return clientId;
    }

    public static String getClientSecret() {
        return clientSecret;
    }

    public static String getAccessKey() {
        return accessKey;
    }

    /**
     * Ends what the session left: the phone's push registration (while the token is still known),
     * the account in memory, the scenes and the channel.
     */
    public static void clearContext() {
        PushManager.getInstance().unregisterChannel();
        RKAccountManager.getInstance().clear();
        SceneManager.getInstance().release();
        MqttChannel.getInstance().stopService();
    }

    /**
     * Local logout, e.g. when the account was taken over on another phone.
     */
    public static void logout() {
        SceneSampleStore.open();
        SceneSampleStore.clear();
        clearContext();
    }
}
