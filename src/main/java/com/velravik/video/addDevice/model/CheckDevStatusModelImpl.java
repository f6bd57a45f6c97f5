/*
 * Looks up whether one device is added and online, emitting the first status record the platform
 * returns for its id.
 */
package com.velravik.video.addDevice.model;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceAddedOnlineInfoV4;
import com.velravik.sdk.platform.result.deviceinfo.v4.DeviceAddedOnlineResultV4;

import java.util.Arrays;

import rx.Observable;
import rx.functions.Func1;

public class CheckDevStatusModelImpl implements ICheckDevStatusModel {

    @Override
    public Observable<DeviceAddedOnlineInfoV4> checkDeviceState(String deviceId) {
        // Issues the same request as AddDeviceModelImpl.checkDeviceState; if the platform returns
        // no records, get(0) throws and the stream ends in an error.
        return Velravik.get().getPlatformDeviceInfoService()
                .getDeviceAddedOnline(1, Arrays
                        .asList(deviceId), 1, 65535)
                .map(new Func1<DeviceAddedOnlineResultV4, DeviceAddedOnlineInfoV4>() {
                    @Override
                    public DeviceAddedOnlineInfoV4 call(DeviceAddedOnlineResultV4 result) {
                        return result.getDeviceAddedOnlineInfoList().get(0);
                    }
                });
    }


}
