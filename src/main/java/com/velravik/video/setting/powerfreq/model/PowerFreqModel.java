/*
 * Model contract: getDevice returns a Device directly, while getPowerFreq returns an rx Observable
 * of the response.
 */
package com.velravik.video.setting.powerfreq.model;

import com.velravik.sdk.device.service.response.GetPowerFreqResponse;
import com.velravik.sdk.platform.entity.device.Device;

import rx.Observable;

public interface PowerFreqModel {

    Device getDevice(String deviceId);

    Observable<GetPowerFreqResponse> getPowerFreq(String deviceId);
}
