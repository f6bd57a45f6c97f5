/*
 * Holds the SDK's single instance and its installed settings. get creates the instance lazily.
 * install validates a builder, keeps it, initialises ContextUtil and calls DnsManager's parse, and
 * getBuilder throws until an install has succeeded. The service getters only hand out each
 * service's own shared instance.
 */
package com.velravik.sdk;

import android.text.TextUtils;

import com.velravik.sdk.cloud.v5.CloudService;
import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.dns.host.DnsManager;
import com.velravik.sdk.platform.service.IotDeviceService;
import com.velravik.sdk.platform.service.LocationService;
import com.velravik.sdk.platform.service.PlatformDeviceInfoService;
import com.velravik.sdk.platform.service.PushStatusService;
import com.velravik.sdk.platform.service.PlatformDeviceService;
import com.velravik.sdk.romupgrade.iot.IoTRomUpgradeService;
import com.velravik.sdk.romupgrade.ipc.IpcRomUpgradeService;
import com.velravik.sdk.platform.service.v5.AccountService;
import com.velravik.sdk.platform.service.v5.AirlinkService;
import com.velravik.sdk.platform.service.v5.DeviceInfoService;
import com.velravik.sdk.utils.ContextUtil;
import com.velravik.sdk.utils.LogUtil;

/**
 * Entry of the video platform SDK: install it once with an {@link SdkBuilder}, then reach the
 * platform services through {@link #get()}.
 */
public class Velravik {

    /**
     * Volatile, so the double-checked creation in get publishes a fully built instance to other
     * threads.
     */
    private static volatile Velravik sInstance;

    private SdkBuilder mBuilder;

    private Velravik() {
    }

    /**
     * Only creation is locked; once the instance exists, calls return it without synchronising.
     */
    public static Velravik get() {
        if (sInstance == null) {
            synchronized (Velravik.class) {
                if (sInstance == null) {
                    sInstance = new Velravik();
                }
            }
        }
        return sInstance;
    }

    /**
     * Installs the SDK. The builder must carry a context, the enterprise (core) code and the client
     * id; otherwise nothing is installed.
     */
    public synchronized void install(SdkBuilder builder) {
        // An invalid builder throws IllegalArgumentException before any state changes, so a failed
        // call keeps any earlier install.
        if (builder == null || builder.getContext() == null) {
            throw new IllegalArgumentException("SdkBuilder or its context is null");
        }
        // TextUtils.isEmpty treats null and "" alike, so both fail here.
        if (TextUtils.isEmpty(builder.getEnterpriseCode()) || TextUtils.isEmpty(builder.getClientId())) {
            throw new IllegalArgumentException("enterprise code and client id are required");
        }
        // A later valid call replaces the builder and runs the context and DNS setup again.
        mBuilder = builder;
        ContextUtil.init(builder.getContext());
        // the platform hosts are looked up once at install; requests wait for the answer
        DnsManager.getInstance().parse();
        LogUtil.i("Velravik", "sdk installed, core code = " + builder.getEnterpriseCode()
                + ", api type = " + builder.getApiType());
    }

    /**
     * True once any install has passed its checks; nothing here clears it again.
     */
    public boolean isInstalled() {
        return mBuilder != null;
    }

    public SdkBuilder getBuilder() {
        // Before install, callers that need the settings get an IllegalStateException instead of a
        // null builder.
        if (mBuilder == null) {
            throw new IllegalStateException("Velravik sdk is not installed");
        }
        return mBuilder;
    }

    /**
     * Like every getter below, this does not check isInstalled; it returns whatever the service's
     * own static accessor gives.
     */
    public AccountService getAccountServiceV5() {
        return AccountService.getService();
    }

    public PlatformDeviceService getPlatformDeviceService() {
        return PlatformDeviceService.getService();
    }

    public IotDeviceService getIotDeviceService() {
        return IotDeviceService.getService();
    }

    public SdkManager getDeviceSdk() {
        return SdkManager.get();
    }

    public IpcRomUpgradeService getIpcRomUpgradeService() {
        return IpcRomUpgradeService.getService();
    }

    public IoTRomUpgradeService getIotRomUpgradeService() {
        return IoTRomUpgradeService.getService();
    }

    public LocationService getLocaitonService() {
        return LocationService.getService();
    }

    public PlatformDeviceInfoService getPlatformDeviceInfoService() {
        return PlatformDeviceInfoService.getService();
    }

    public PushStatusService getPushStatusService() {
        return PushStatusService.getService();
    }

    public DeviceInfoService getDeviceInfoService() {
        return DeviceInfoService.getDeviceInfoService();
    }

    public AirlinkService getAirlinkService() {
        return AirlinkService.getService();
    }

    public CloudService getCloudService() {
        return CloudService.getInstance();
    }

}
