package com.velravik.sdk.platform.service;

import com.velravik.sdk.http.retrofit.PlatformApiRetrofit;
import com.velravik.sdk.platform.api.PlatformDeviceServiceInterface;
import com.velravik.sdk.platform.api.v5.DeviceServiceInterface;
import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
import com.velravik.sdk.platform.request.device.UserDeviceEditRequest;
import com.velravik.sdk.platform.request.device.UserDeviceListRequest;
import com.velravik.sdk.platform.response.device.UserDeviceEditResponse;
import com.velravik.sdk.platform.response.device.UserDeviceListResponse;
import com.velravik.sdk.platform.result.device.GetDeviceListResult;
import com.velravik.sdk.platform.result.device.SetDeviceAliasResult;
import com.velravik.video.cache.DeviceCache;

import rx.Observable;
import rx.functions.Action1;

/**
 * The user's devices on the platform: list, name.
 */
public class PlatformDeviceService extends ModuleService {

    private static volatile PlatformDeviceService sService;

    public static PlatformDeviceService getService() {
        if (sService == null) {
            synchronized (PlatformDeviceService.class) {
                if (sService == null) {
                    sService = new PlatformDeviceService();
                }
            }
        }
        return sService;
    }

    /**
     * One page of the user's devices (pages start at 1).
     */
    public Observable<GetDeviceListResult> getDeviceList(int msgId, int page, int pageSize) {
        DeviceServiceInterface api = new PlatformApiRetrofit<>(DeviceServiceInterface.class).getRxCallService();
        UserDeviceListRequest request = new UserDeviceListRequest(msgId, page, pageSize);
        return new PlatformObservableWrapper<UserDeviceListResponse, GetDeviceListResult>(api.getDeviceList(request), request, true) {
        }.get();
    }

    /**
     * Renames a device; the cached device takes the new name when the platform accepts it.
     */
    public Observable<SetDeviceAliasResult> setDeviceAlias(int msgId, final String deviceId, final String alias) {
        PlatformDeviceServiceInterface api = new PlatformApiRetrofit<>(PlatformDeviceServiceInterface.class).getRxCallService();
        UserDeviceEditRequest request = new UserDeviceEditRequest(msgId, deviceId, alias);
        request.setUserToken(UserCache.getCache().getUser().getToken());
        return new PlatformObservableWrapper<UserDeviceEditResponse, SetDeviceAliasResult>(api.setDeviceAlias(request), request, true) {
        }.get().doOnNext(new Action1<SetDeviceAliasResult>() {
            @Override
            public void call(SetDeviceAliasResult result) {
                DeviceCache.getInstance().updateDeviceAlias(deviceId, alias);
            }
        });
    }
}
