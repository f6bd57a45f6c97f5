package com.velravik.sdk.platform.entity.device;

/**
 * Data a kind of device keeps beside its platform record (layout, time tasks ...).
 */
public abstract class DeviceExtendData {
}
