/*
 * Contract for finding a cached device by id and reading that device's time as an Rx stream.
 */
package com.velravik.video.setting.time.model;

import com.velravik.sdk.device.service.response.GetTimeResponse;
import com.velravik.sdk.platform.entity.device.Device;

import rx.Observable;

public interface TimeSettingModel {

    Device getCachedDevice(String uuid);

    Observable<GetTimeResponse> getTime(String devUuid);
}
