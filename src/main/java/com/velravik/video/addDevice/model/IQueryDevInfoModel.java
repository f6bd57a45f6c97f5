/*
 * Fills in device information as Observables, either for a list of found devices at once or for
 * one device.
 */
package com.velravik.video.addDevice.model;

import com.velravik.video.addDevice.entity.DeviceInfoEntity;

import java.util.List;

import rx.Observable;

public interface IQueryDevInfoModel {

    Observable<List<DeviceInfoEntity>> obtainDeviceInfos(List<DeviceInfoEntity> deviceInfoEntityList);

    Observable<DeviceInfoEntity> obtainDeviceInfo(DeviceInfoEntity deviceInfoEntity);
}
