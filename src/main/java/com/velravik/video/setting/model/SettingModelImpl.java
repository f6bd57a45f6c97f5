/*
 * Supplies setting screens with device data as RxJava observables: the cached Device, the device's
 * base info from the platform service, and firmware version info from FirmwaveChecker. The service
 * calls take lists, so each wraps the single device id in a one-element list.
 */
package com.velravik.video.setting.model;

import app.VelravikApplication;

import com.velravik.firmupgrade.checker.FirmwaveChecker;
import com.velravik.firmupgrade.entity.DevFirmwaveInfo;
import com.velravik.firmupgrade.util.UpgradeTypeUtil;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceBaseInfo;
import com.velravik.sdk.platform.result.deviceinfo.v4.DeviceBaseInfoResultV4;
import com.velravik.video.cache.DeviceCache;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class SettingModelImpl implements SettingModel {

    @Override
    public Observable<Device> getDevice(String deviceId) {
        // The cache is read when this method is called, not when the observable is subscribed, so
        // later cache changes are not seen.
        return Observable.just(DeviceCache.getInstance().getDevice(deviceId));
    }

    @Override
    public Observable<DeviceBaseInfo> getDeviceBaseInfo(String deviceId) {
        List<String> deviceIdList = new ArrayList<>();
        deviceIdList.add(deviceId);
        // Only the first entry of the returned list is emitted; a null or empty list becomes an
        // error with the message "get device base info fail".
        return Velravik.get().getPlatformDeviceInfoService().getDeviceBaseInfo(729, deviceIdList)
                .flatMap(new Func1<DeviceBaseInfoResultV4, Observable<DeviceBaseInfo>>() {
                    @Override
                    public Observable<DeviceBaseInfo> call(DeviceBaseInfoResultV4 deviceBaseInfoResult) {
                        List<DeviceBaseInfo> result = deviceBaseInfoResult.getDeviceBaseInfoList();
                        if (result != null && !result.isEmpty()) {
                            return Observable.just(result.get(0));
                        }
                        return Observable.error(new Throwable("get device base info fail"));
                    }
                });
    }

    @Override
    public Observable<List<DevFirmwaveInfo>> getDeviceFirmwaveVersion(String deviceId) {
        List<String> deviceList = new ArrayList<>();
        deviceList.add(deviceId);
        // The check uses the current user's account name and the upgrade type that UpgradeTypeUtil
        // derives from the device id.
        return FirmwaveChecker.checkFirmwave(VelravikApplication.getContext(),
                UserCache.getCache().getUser().getAccountName(), deviceList, UpgradeTypeUtil.getUpgradeType(deviceId));
    }

}
