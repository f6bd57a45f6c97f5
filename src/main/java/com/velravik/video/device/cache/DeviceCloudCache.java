/*
 * Shared map from device id to its latest cloud info: each update overwrites the entry for that
 * id, lookups return what is stored or nothing, and clear empties it.
 */
package com.velravik.video.device.cache;

import com.velravik.video.cloud.model.DeviceCloudInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The latest cloud information of each device, by device id; a newer result replaces the
 * cached one.
 */
public class DeviceCloudCache {
    private static volatile DeviceCloudCache instance;
    /**
     * ConcurrentHashMap allows updates and lookups from different threads but rejects null keys
     * and values, which is why the methods below filter nulls first.
     */
    private final Map<String, DeviceCloudInfo> cache = new ConcurrentHashMap<>();

    public static DeviceCloudCache getInstance() {
        if (instance == null) {
            synchronized (DeviceCloudCache.class) {
                if (instance == null) {
                    instance = new DeviceCloudCache();
                }
            }
        }
        return instance;
    }

    public void updateCache(DeviceCloudInfo info) {
        // Entries without a device id are dropped rather than stored.
        if (info == null || info.getDeviceId() == null) {
            return;
        }
        cache.put(info.getDeviceId(), info);
    }

    public void updateCache(List<DeviceCloudInfo> infos) {
        if (infos != null) {
            for (DeviceCloudInfo info : infos) {
                updateCache(info);
            }
        }
    }

    public DeviceCloudInfo getCloudInfoByDeviceId(String deviceId) {
        // A null id returns null at once, since ConcurrentHashMap.get would throw on it.
        return deviceId == null ? null : cache.get(deviceId);
    }

    /**
     * Keeps the order of the given ids, skips ids with nothing cached and repeats an entry for a
     * repeated id; e.g. ids [a, x, a] with only a cached give [infoA, infoA].
     */
    public List<DeviceCloudInfo> getCloudInfosByDeviceIds(List<String> deviceIds) {
        List<DeviceCloudInfo> result = new ArrayList<>();
        if (deviceIds != null) {
            for (String deviceId : deviceIds) {
                DeviceCloudInfo info = getCloudInfoByDeviceId(deviceId);
                if (info != null) {
                    result.add(info);
                }
            }
        }
        return result;
    }

    public void clear() {
        cache.clear();
    }
}
