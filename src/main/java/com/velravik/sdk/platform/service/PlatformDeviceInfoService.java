/*
 * Queries the platform for device details by id: whether the listed devices were added and are
 * online, in pages, and their base info. A lazily created singleton builds a fresh Retrofit
 * service for each call through api(). It pairs the call with its request in a
 * PlatformObservableWrapper and returns the wrapper's observable.
 */
package com.velravik.sdk.platform.service;

import com.velravik.sdk.http.retrofit.PlatformApiRetrofit;
import com.velravik.sdk.platform.api.DeviceInfoInterface;
import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
import com.velravik.sdk.platform.request.deviceinfo.v4.DeviceAddedOnlineRequestV4;
import com.velravik.sdk.platform.request.deviceinfo.v4.DeviceBaseInfoRequestV4;
import com.velravik.sdk.platform.response.deviceinfo.v4.DeviceAddedOnlineResponseV4;
import com.velravik.sdk.platform.response.deviceinfo.v4.DeviceBaseInfoResponseV4;
import com.velravik.sdk.platform.result.deviceinfo.v4.DeviceAddedOnlineResultV4;
import com.velravik.sdk.platform.result.deviceinfo.v4.DeviceBaseInfoResultV4;

import java.util.List;

import rx.Observable;

/**
 * What the platform knows of devices by id (before and after they are added).
 */
public class PlatformDeviceInfoService extends ModuleService {

    /**
     * Volatile, which the double-checked locking in getService needs in order to publish a fully
     * built instance to other threads.
     */
    private static volatile PlatformDeviceInfoService sService;

    public static PlatformDeviceInfoService getService() {
        if (sService == null) {
            synchronized (PlatformDeviceInfoService.class) {
                if (sService == null) {
                    sService = new PlatformDeviceInfoService();
                }
            }
        }
        return sService;
    }

    private DeviceInfoInterface api() {
        // Each call builds a new Retrofit service, so nothing is shared between requests.
        return new PlatformApiRetrofit<>(DeviceInfoInterface.class).getRxCallService();
    }

    public Observable<DeviceAddedOnlineResultV4> getDeviceAddedOnline(int msgId, List<String> deviceIds, int page, int pageSize) {
        // The id list and paging values go into the request unchanged; no check is made here for
        // an empty list or for the page numbers.
        DeviceAddedOnlineRequestV4 request = new DeviceAddedOnlineRequestV4(msgId, deviceIds, page, pageSize);
        return new PlatformObservableWrapper<DeviceAddedOnlineResponseV4, DeviceAddedOnlineResultV4>(api().getDeviceAddedOnline(request), request, true) {
        }.get();
    }

    public Observable<DeviceBaseInfoResultV4> getDeviceBaseInfo(int msgId, List<String> deviceIds) {
        DeviceBaseInfoRequestV4 request = new DeviceBaseInfoRequestV4(msgId, deviceIds);
        return new PlatformObservableWrapper<DeviceBaseInfoResponseV4, DeviceBaseInfoResultV4>(api().getDeviceBaseInfo(request), request, true) {
        }.get();
    }
}
