/*
 * Looks up devices in the in-memory DeviceCache and fetches a device's power frequency through the
 * SDK command interface, returning the request as an Observable for the presenter to subscribe to.
 */
package com.velravik.video.setting.powerfreq.model;

import app.VelravikApplication;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.service.request.GetPowerFreqRequest;
import com.velravik.sdk.device.service.response.GetPowerFreqResponse;
import com.velravik.video.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.example.administrator.danaleplusdemo.R;

import rx.Observable;

public class PowerFreqModelImpl implements PowerFreqModel {
    @Override
    public Device getDevice(String deviceId) {
        return DeviceCache.getInstance().getDevice(deviceId);
    }

    @Override
    public Observable<GetPowerFreqResponse> getPowerFreq(String deviceId) {
        Observable<GetPowerFreqResponse> o;

        Device device = getDevice(deviceId);
        if (device == null) {
            // An unknown id becomes an error Observable that carries the localized not-exist
            // message, so subscribers get it through onError instead of a thrown exception.
            o = Observable.error(new IllegalArgumentException(VelravikApplication.getContext().getString(R.string.device_not_exist)));
        } else {
            GetPowerFreqRequest request = new GetPowerFreqRequest();
            // The read targets ch_no 1.
            request.setCh_no(1);
            o = Velravik.get().getDeviceSdk().command().getPowerFreq(device.getCmdDeviceInfo(), request);
        }
        return o;
    }
}
