/*
 * Looks up a device's added and online state by id, as an Observable.
 */
package com.velravik.video.addDevice.model;

import com.velravik.sdk.platform.entity.deviceinfo.DeviceAddedOnlineInfoV4;

import rx.Observable;

public interface ICheckDevStatusModel {

    Observable<DeviceAddedOnlineInfoV4> checkDeviceState(String deviceId);
}
