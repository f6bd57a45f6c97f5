/*
 * Wraps two platform SDK device calls as Observables: one looks up a single device's added and
 * online status, the other registers a device with the platform.
 */
package com.velravik.video.addDevice.model;

import app.VelravikApplication;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.constant.device.SubscripType;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceAddedOnlineInfoV4;
import com.velravik.sdk.platform.result.device.AddDeviceResult;
import com.velravik.sdk.platform.result.deviceinfo.v4.DeviceAddedOnlineResultV4;
import com.velravik.sdk.utils.MetaDataUtil;

import java.util.Arrays;

import rx.Observable;
import rx.functions.Func1;

public class AddDeviceModelImpl implements AddDeviceModel {

    @Override
    public Observable<DeviceAddedOnlineInfoV4> checkDeviceState(String deviceId) {
        // Wraps the one id in a list and asks the device info service for its status records, then
        // keeps only the first entry; if the list comes back empty, get(0) throws and the stream
        // ends in an error.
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

    @Override
    public Observable<AddDeviceResult> addDevice(String deviceId, String overviewUrl) {
        // Passes the core code read from the application context's metadata with the device id and
        // overview URL; the service's Observable is returned unchanged, with no mapping or
        // scheduler applied here.
        return Velravik.get().getPlatformDeviceService()
                .addDevice(1, deviceId, overviewUrl, MetaDataUtil.getCoreCode(VelravikApplication.getContext()), ",", SubscripType.NOT_SUPPORT_SUBSCRIPTION);
    }
}
