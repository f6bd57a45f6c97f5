/*
 * Supplies the device record, as a stream of one item, from which the rename presenter reads the
 * alias.
 */
package com.velravik.video.setting.rename.model;

import com.velravik.sdk.platform.entity.device.Device;

import rx.Observable;

public interface RenameModel {
    Observable<Device> getDevice(String deviceId);
}
