/*
 * Implements the model by reading devices from the shared device cache and asking the device SDK
 * for alarm settings. getAlarm resolves the device through getCacheDevice first, so an id with no
 * cached device never reaches the SDK.
 */
package com.velravik.video.setting.security.model;

import app.VelravikApplication;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.service.request.GetAlarmRequest;
import com.velravik.sdk.device.service.response.GetAlarmResponse;
import com.velravik.video.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.example.administrator.danaleplusdemo.R;

import rx.Observable;

public class SettingSecurityModelImpl implements SettingSecurityModel {
    @Override
    public Device getCacheDevice(String deviceId) {
        return DeviceCache.getInstance().getDevice(deviceId);
    }

    @Override
    public Observable<GetAlarmResponse> getAlarm(String deviceId, int chanNo) {
        Device device = getCacheDevice(deviceId);
        // An unknown id yields an error Observable rather than a thrown exception, so the failure
        // reaches the subscriber's onError with the localized device-not-exist message.
        if (device == null) {
            return Observable.error(new IllegalArgumentException(VelravikApplication.getContext().getString(R.string.device_not_exist)));
        } else {
            GetAlarmRequest request = new GetAlarmRequest();
            request.setCh_no(chanNo);
            return Velravik.get().getDeviceSdk().command().getAlarm(device.getCmdDeviceInfo(), request);
        }
    }
}
