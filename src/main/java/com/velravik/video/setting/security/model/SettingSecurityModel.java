/*
 * Declares a cached device lookup by id and an asynchronous alarm-settings fetch for one channel
 * of a device.
 */
package com.velravik.video.setting.security.model;

import com.velravik.sdk.device.service.response.GetAlarmResponse;
import com.velravik.sdk.platform.entity.device.Device;

import rx.Observable;

public interface SettingSecurityModel {
    Device getCacheDevice(String deviceId);
    Observable<GetAlarmResponse> getAlarm(String deviceId, int chanNo);
}
