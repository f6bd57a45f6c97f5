/*
 * Looks up devices in the shared device cache and asks the SDK for a cached device's time.
 */
package com.velravik.video.setting.time.model;

import app.VelravikApplication;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.service.request.GetTimeRequest;
import com.velravik.sdk.device.service.response.GetTimeResponse;
import com.velravik.video.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.example.administrator.danaleplusdemo.R;

import rx.Observable;

public class TimeSettingModelImpl implements TimeSettingModel {
    @Override
    public Device getCachedDevice(String uuid) {
        // Returns null when the cache holds no device for this id, and getTime relies on that to
        // pick the error branch.
        return DeviceCache.getInstance().getDevice(uuid);
    }

    @Override
    public Observable<GetTimeResponse> getTime(String devUuid) {

        Device device = getCachedDevice(devUuid);

        Observable<GetTimeResponse> methods;

        // Without a cached device no command is sent, and an error stream is returned instead.
        if (device == null) {
            methods = Observable.error(new IllegalArgumentException(VelravikApplication.getContext().getString(R.string.device_not_exist)));
        } else {
            GetTimeRequest GetTimeRequest = new GetTimeRequest();
            // Only channel 1 is queried.
            GetTimeRequest.setCh_no(1);
            // The SDK's stream is returned unchanged, with no scheduler set, so the caller decides
            // threading.
            methods = Velravik.get().getDeviceSdk().command().getTime(device.getCmdDeviceInfo(), GetTimeRequest);
        }

        return methods;
    }
}
