/*
 * Data side of adding a device: Observables for the device's added and online state by id, and for
 * adding it.
 */
package com.velravik.video.addDevice.model;

import com.velravik.sdk.platform.entity.deviceinfo.DeviceAddedOnlineInfoV4;
import com.velravik.sdk.platform.result.device.AddDeviceResult;

import rx.Observable;

public interface AddDeviceModel {

    Observable<DeviceAddedOnlineInfoV4> checkDeviceState(String deviceId);

    Observable<AddDeviceResult> addDevice(String deviceId, String overviewUrl);
}
