package com.velravik.sdk.iotdevice.func.base;

/**
 * A device function was used before a device was installed into it.
 */
public class NotInstalledDeviceException extends Exception {

    public NotInstalledDeviceException() {
        super("no device installed");
    }
}
