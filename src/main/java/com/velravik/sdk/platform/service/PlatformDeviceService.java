/*
 * Manages the user's device list on the platform: listing, renaming, adding, listing a hub's
 * sub-devices and setting suspend levels. Each call builds its own Retrofit service, wraps the
 * call and its request in a PlatformObservableWrapper and returns the resulting observable.
 * Listing and renaming also update local caches through doOnNext, so a cache changes only when a
 * result is emitted to a subscriber. Renaming and adding attach the cached user's token to the
 * request first.
 */
package com.velravik.sdk.platform.service;

import com.velravik.sdk.http.retrofit.PlatformApiRetrofit;
import com.velravik.sdk.platform.api.PlatformDeviceServiceInterface;
import com.velravik.sdk.platform.api.v5.DeviceServiceInterface;
import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.platform.cache.DeviceDao;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
import com.velravik.sdk.platform.request.device.UserDeviceEditRequest;
import com.velravik.sdk.platform.request.device.UserDeviceListRequest;
import com.velravik.sdk.platform.response.device.UserDeviceEditResponse;
import com.velravik.sdk.platform.response.device.UserDeviceListResponse;
import com.velravik.sdk.platform.api.SuspendServiceInterface;
import com.velravik.sdk.platform.constant.device.SubscripType;
import com.velravik.sdk.platform.constant.device.SuspendLevel;
import com.velravik.sdk.platform.request.device.GetSubDeviceListRequest;
import com.velravik.sdk.platform.request.device.SetSuspendRequest;
import com.velravik.sdk.platform.request.device.UserDeviceAddRequest;
import com.velravik.sdk.platform.response.device.SetSuspendResponse;
import com.velravik.sdk.platform.response.device.SubDeviceListResponse;
import com.velravik.sdk.platform.response.device.UserDeviceAddResponse;
import com.velravik.sdk.platform.result.device.AddDeviceResult;
import com.velravik.sdk.platform.result.device.GetDeviceListResult;
import com.velravik.sdk.platform.result.device.GetSubDeviceListResult;
import com.velravik.sdk.platform.result.device.SetSuspendResult;
import com.velravik.sdk.platform.result.device.SetDeviceAliasResult;
import com.velravik.video.cache.DeviceCache;

import rx.Observable;
import rx.functions.Action1;

/**
 * The user's devices on the platform: list, name.
 */
public class PlatformDeviceService extends ModuleService {

    /**
     * Volatile, so double-checked locking in getService publishes a fully built instance.
     */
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
        // getDeviceList, addDevice and getSubDeviceList use DeviceServiceInterface, while renaming
        // uses PlatformDeviceServiceInterface and suspending uses SuspendServiceInterface.
        DeviceServiceInterface api = new PlatformApiRetrofit<>(DeviceServiceInterface.class).getRxCallService();
        // Page and size go into the request unchanged; no range check is made here.
        UserDeviceListRequest request = new UserDeviceListRequest(msgId, page, pageSize);
        return new PlatformObservableWrapper<UserDeviceListResponse, GetDeviceListResult>(api.getDeviceList(request), request, true) {
        }.get().doOnNext(new Action1<GetDeviceListResult>() {
            @Override
            public void call(GetDeviceListResult result) {
                // Every device in the page is saved or updated in DeviceDao as each result
                // arrives; devices missing from this page stay in the DAO and are not removed.
                for (com.velravik.sdk.platform.entity.device.Device device : result.getDeviceList()) {
                    DeviceDao.getInstance().saveOrUpdateDevice(device);
                }
            }
        });
    }

    /**
     * Renames a device; the cached device takes the new name when the platform accepts it.
     */
    public Observable<SetDeviceAliasResult> setDeviceAlias(int msgId, final String deviceId, final String alias) {
        PlatformDeviceServiceInterface api = new PlatformApiRetrofit<>(PlatformDeviceServiceInterface.class).getRxCallService();
        UserDeviceEditRequest request = new UserDeviceEditRequest(msgId, deviceId, alias);
        // The token is read from the cached user when this method runs, not when the observable is
        // subscribed.
        request.setUserToken(UserCache.getCache().getUser().getToken());
        return new PlatformObservableWrapper<UserDeviceEditResponse, SetDeviceAliasResult>(api.setDeviceAlias(request), request, true) {
        }.get().doOnNext(new Action1<SetDeviceAliasResult>() {
            @Override
            public void call(SetDeviceAliasResult result) {
                // The new name goes into DeviceCache, not DeviceDao, and only when a result is
                // emitted; without one the cache keeps the old name. deviceId and alias are final
                // so this callback can capture them.
                DeviceCache.getInstance().updateDeviceAlias(deviceId, alias);
            }
        });
    }

    /**
     * Adds a device to the user's list under the enterprise code.
     */
    public Observable<AddDeviceResult> addDevice(int msgId, String deviceId, String overviewUrl, String coreCode,
                                                 String location, SubscripType subscripType) {
        DeviceServiceInterface api = new PlatformApiRetrofit<>(DeviceServiceInterface.class).getRxCallService();
        // The subscription type is sent as its getNum number; a null subscripType throws
        // NullPointerException before any request is made.
        UserDeviceAddRequest request = new UserDeviceAddRequest(msgId, deviceId, overviewUrl, coreCode, location, subscripType.getNum());
        // The token comes from the cached user, as it does for setDeviceAlias; getDeviceList,
        // getSubDeviceList and setSuspend set no token here.
        request.setUserToken(UserCache.getCache().getUser().getToken());
        return new PlatformObservableWrapper<UserDeviceAddResponse, AddDeviceResult>(api.addDevice(request), request, true) {
        }.get();
    }

    /**
     * The sub-devices of a hub.
     */
    public Observable<GetSubDeviceListResult> getSubDeviceList(int msgId, String hubDeviceId) {
        DeviceServiceInterface api = new PlatformApiRetrofit<>(DeviceServiceInterface.class).getRxCallService();
        // Only the hub id is sent, and the request has no paging.
        GetSubDeviceListRequest request = new GetSubDeviceListRequest(msgId, hubDeviceId);
        return new PlatformObservableWrapper<SubDeviceListResponse, GetSubDeviceListResult>(api.getSubDeviceList(request), request, true) {
        }.get();
    }

    /**
     * Puts a device to sleep (or wakes it).
     */
    public Observable<SetSuspendResult> setSuspend(int msgId, String deviceId, SuspendLevel level) {
        SuspendServiceInterface api = new PlatformApiRetrofit<>(SuspendServiceInterface.class).getRxCallService();
        // The suspend level is sent as its getNum number through the separate suspend service
        // interface.
        SetSuspendRequest request = new SetSuspendRequest(msgId, deviceId, level.getNum());
        return new PlatformObservableWrapper<SetSuspendResponse, SetSuspendResult>(api.setSuspend(request), request, true) {
        }.get();
    }
}
