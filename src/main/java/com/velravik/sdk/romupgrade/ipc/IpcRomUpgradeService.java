/*
 * Sends firmware orders to video devices through a lazily created singleton. Each of its two
 * methods builds a request and sends it through a Retrofit service made for that call. It then
 * wraps the call with PlatformObservableWrapper to produce a typed result. The install order acts
 * on what an earlier download order fetched, so the download has to be ordered and finished first.
 */
package com.velravik.sdk.romupgrade.ipc;

import com.velravik.sdk.http.retrofit.PlatformApiRetrofit;
import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;

import rx.Observable;

/**
 * Firmware upgrades of video devices ordered through the platform.
 */
public class IpcRomUpgradeService extends ModuleService {

    /**
     * volatile, so that the double-checked locking in getService never lets another thread see a
     * half-built instance.
     */
    private static volatile IpcRomUpgradeService sService;

    public static IpcRomUpgradeService getService() {
        if (sService == null) {
            synchronized (IpcRomUpgradeService.class) {
                if (sService == null) {
                    sService = new IpcRomUpgradeService();
                }
            }
        }
        return sService;
    }

    private IpcRomUpgradeInterface api() {
        // A new service object is built on every call; nothing is cached here.
        return new PlatformApiRetrofit<>(IpcRomUpgradeInterface.class).getRxCallService();
    }

    /**
     * Tells the device to install the firmware it downloaded.
     */
    public Observable<IpcRomUpdateResult> orderIpcUpdateRom(int msgId, String deviceId, int chanNo) {
        IpcRomUpdateRequest request = new IpcRomUpdateRequest(msgId, deviceId, chanNo);
        return new PlatformObservableWrapper<IpcRomUpdateResponse, IpcRomUpdateResult>(api().ipcUpdateRom(request), request, true) {
        }.get();
    }

    /**
     * Tells the device to download a firmware version from the platform.
     */
    public Observable<IpcRomDownloadResult> orderIpcDownloadRom(int msgId, String deviceId, String romVersion) {
        IpcRomDownloadRequest request = new IpcRomDownloadRequest(msgId, deviceId, romVersion);
        return new PlatformObservableWrapper<IpcRomDownloadResponse, IpcRomDownloadResult>(api().ipcDownloadRom(request), request, true) {
        }.get();
    }
}
