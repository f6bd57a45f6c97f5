/*
 * Implements the model by reading devices from the shared DeviceCache and sending a
 * get-record-plan command for the cached device through the Velravik device SDK.
 */
package com.velravik.video.setting.sd_manage.model;

import app.VelravikApplication;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.service.request.GetRecordPlanRequest;
import com.velravik.sdk.device.service.response.GetRecordPlanResponse;
import com.velravik.video.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.example.administrator.danaleplusdemo.R;

import rx.Observable;

public class SdManageModelImpl implements SdManageModel {
    public SdManageModelImpl() {
    }

    @Override
    public Device getDevice(String deviceId) {
        return DeviceCache.getInstance().getDevice(deviceId);
    }

    @Override
    public Observable<GetRecordPlanResponse> getRecordPlan(String deviceId, int channelNo) {
        Device device = getDevice(deviceId);
        // A device missing from the cache ends the stream with an error instead of throwing, so
        // subscribers get the localized not-exist message in onError.
        if (device == null) {
            return Observable.error(new IllegalStateException(VelravikApplication.getContext().getString(R.string.device_not_exist)));
        }
        GetRecordPlanRequest request = new GetRecordPlanRequest();
        request.setCh_no(channelNo);
        // Only the channel number is set on the request; the device itself is identified by its
        // command info.
        return Velravik.get().getDeviceSdk().command().getRecordPlan(device.getCmdDeviceInfo(), request);
    }
}
