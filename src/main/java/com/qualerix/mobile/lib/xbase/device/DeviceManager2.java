/*
 * Process-wide cache of the account's devices plus the selected one. setDevices replaces the list
 * and remove drops one entry. The current device falls to the first listed device when it is unset
 * during setDevices or when it is removed. Reads return copies, or lookups over a copy-on-write
 * list.
 */
package com.qualerix.mobile.lib.xbase.device;

import com.qualerix.mobile.lib.entity.bean.device.RKDevice;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The account's devices as last loaded, and the one the user works with.
 */
public final class DeviceManager2 {

    private static final DeviceManager2 INSTANCE = new DeviceManager2();

    private final List<RKDevice> devices = new CopyOnWriteArrayList<>();
    private volatile RKDevice currentDevice;

    private DeviceManager2() {
    }

    public static DeviceManager2 getInstance() {
        return INSTANCE;
    }

    public void setDevices(List<RKDevice> list) {
        devices.clear();
        if (list != null) {
            devices.addAll(list);
        }
        // A current device is kept even if the new list lacks it; only an unset one falls to the
        // first entry.
        if (currentDevice == null && !devices.isEmpty()) {
            currentDevice = devices.get(0);
        }
    }

    public List<RKDevice> getDevices() {
        return new ArrayList<>(devices);
    }

    public RKDevice getDevice(String deviceId) {
        // Entries with a null id never match, and with duplicate ids the first match wins.
        for (RKDevice device : devices) {
            if (device.getDeviceId() != null && device.getDeviceId().equals(deviceId)) {
                return device;
            }
        }
        return null;
    }

    /**
     * Never null: without a device an empty one is returned (its rokiId is null).
     */
    public RKDevice getCurrentDevice() {
        // Read once into a local so a concurrent change cannot make it null between the check and
        // the return.
        RKDevice device = currentDevice;
        return device == null ? new RKDevice() : device;
    }

    public void setCurrentDevice(RKDevice device) {
        currentDevice = device;
    }

    public void remove(String deviceId) {
        RKDevice device = getDevice(deviceId);
        if (device != null) {
            devices.remove(device);
            RKDevice current = currentDevice;
            // deviceId cannot be null here, because getDevice found an entry whose id equals it.
            if (current != null && deviceId.equals(current.getDeviceId())) {
                currentDevice = devices.isEmpty() ? null : devices.get(0);
            }
        }
    }
}
