package com.velravik.video.mainpage.main.model;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.result.device.GetDeviceListResult;
import com.velravik.sdk.platform.result.v5.userlogin.UserLogoutResult;
import com.velravik.sdk.platform.service.v5.AccountService;
import com.velravik.video.cache.DeviceCache;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class MainModelImpl implements MainModel {
    @Override
    public Observable<List<Device>> getDevices() {
        // Integer.MAX_VALUE is passed as the last argument of the device list request.
        return Velravik.get().getPlatformDeviceService().getDeviceList(
                1890
                , 1
                , Integer.MAX_VALUE
        ).flatMap(new Func1<GetDeviceListResult, Observable<? extends List<Device>>>() {
            @Override
            public Observable<? extends List<Device>> call(GetDeviceListResult getDeviceListResult) {
                List<String> deviceIdList = new ArrayList<>();
                // Every device is written to DeviceCache before the list is emitted, so the cache
                // is filled by the time subscribers get the result.
                final List<Device> deviceList = getDeviceListResult.getDeviceList();
                // A null or empty list skips the cache update; a null list is emitted as an empty one.
                if (deviceList != null && !deviceList.isEmpty()) {
                    for (Device device : deviceList) {
                        deviceIdList.add(device.getDeviceId());
                        DeviceCache.getInstance().updateDevice(device);
                    }
                }
                // A null list is replaced by an empty list, so the presenter's filter loop can
                // iterate it.
                return Observable.just(deviceList != null ? deviceList : new ArrayList<Device>());
            }
        });
    }

    @Override
    public Observable<UserLogoutResult> logout() {
        return AccountService.getService().logout(1);
    }

}
