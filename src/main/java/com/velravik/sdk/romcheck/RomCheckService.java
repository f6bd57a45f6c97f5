/*
 * Checks a device's firmware through a RomCheckRequest whose request id is the given msgId.
 */
package com.velravik.sdk.romcheck;

import com.velravik.sdk.http.retrofit.PlatformApiRetrofit;
import com.velravik.sdk.platform.base.ModuleService;

import rx.Observable;

/**
 * Asks the rom server which firmware a video device runs and which is the newest.
 */
public class RomCheckService extends ModuleService {

    /**
     * Volatile for the double-checked locking in getService.
     */
    private static volatile RomCheckService sService;

    public static RomCheckService getService() {
        if (sService == null) {
            synchronized (RomCheckService.class) {
                if (sService == null) {
                    sService = new RomCheckService();
                }
            }
        }
        return sService;
    }

    public Observable<RomCheckResponse> checkRom(int msgId, String deviceId) {
        RomCheckInterface api = new PlatformApiRetrofit<>(RomCheckInterface.class).getRxCallService();
        // The Retrofit observable is returned as is, without the PlatformObservableWrapper the
        // platform services use, so the caller gets the RomCheckResponse itself.
        return api.checkRom(new RomCheckRequest(msgId, deviceId));
    }
}
