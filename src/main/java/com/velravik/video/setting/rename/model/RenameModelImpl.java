/*
 * Serves the device from the in-memory DeviceCache, looked up by its id.
 */
package com.velravik.video.setting.rename.model;

import com.velravik.video.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;

import rx.Observable;

public class RenameModelImpl implements RenameModel {
    @Override
    public Observable<Device> getDevice(String deviceId) {
        // The cache lookup happens when getDevice is called, not when the stream is subscribed to.
        return Observable.just(DeviceCache.getInstance().getDevice(deviceId));
    }
}
