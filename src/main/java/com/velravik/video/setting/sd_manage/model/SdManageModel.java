/*
 * Declares what the SD-card settings screen needs: a device lookup and an asynchronous record-plan
 * query for one channel.
 */
package com.velravik.video.setting.sd_manage.model;

import com.velravik.sdk.device.service.response.GetRecordPlanResponse;
import com.velravik.sdk.platform.entity.device.Device;

import rx.Observable;

public interface SdManageModel {
    Device getDevice(String deviceId);

    Observable<GetRecordPlanResponse> getRecordPlan(String deviceId, int channelNo);
}
