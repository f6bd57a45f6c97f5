package com.qualerix.mobile.lib.xbase.device.callback;

/**
 * Outcome of unbinding a device.
 */
public interface IUnbindDeviceCallback {

    void onUnbindDeviceSucceed();

    void onUnbindDeviceFailed(String errorCode, String errorMsg);
}
