/*
 * Entry point for IoT firmware work, built as a lazily created singleton. Each method builds a
 * request, sends it through a Retrofit service made for that call, and returns an Rx Observable.
 * checkIoTRom hands back the raw check response. orderIoTUpdateRom passes its call through
 * PlatformObservableWrapper to produce an IoTRomUpdateResult.
 */
package com.velravik.sdk.romupgrade.iot;

import com.velravik.sdk.http.retrofit.PlatformApiRetrofit;
import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;

import rx.Observable;

/**
 * Firmware of IoT devices (two firmware types each) through the platform.
 */
public class IoTRomUpgradeService extends ModuleService {

    /**
     * volatile, so that the double-checked locking in getService never lets another thread see a
     * half-built instance.
     */
    private static volatile IoTRomUpgradeService sService;

    public static IoTRomUpgradeService getService() {
        if (sService == null) {
            synchronized (IoTRomUpgradeService.class) {
                if (sService == null) {
                    sService = new IoTRomUpgradeService();
                }
            }
        }
        return sService;
    }

    private IoTRomUpgradeInterface api() {
        // A new service object is built on every call; nothing is cached here.
        return new PlatformApiRetrofit<>(IoTRomUpgradeInterface.class).getRxCallService();
    }

    public Observable<IoTRomCheckResponse> checkIoTRom(int msgId, String deviceId) {
        IoTRomCheckRequest request = new IoTRomCheckRequest(msgId, deviceId);
        return api().iotCheckRom(request);
    }

    /**
     * Orders the upgrade of firmware type 0 and/or 1 to the given versions.
     */
    public Observable<IoTRomUpdateResult> orderIoTUpdateRom(int msgId, String deviceId, boolean upgrade0, String version0,
                                                            boolean upgrade1, String version1) {
        IoTRomUpdateRequest request = new IoTRomUpdateRequest(msgId, deviceId, upgrade0, version0, upgrade1, version1);
        return new PlatformObservableWrapper<IoTRomUpdateResponse, IoTRomUpdateResult>(api().iotUpdateRom(request), request, true) {
        }.get();
    }
}
