package com.tuya.smart.android.hardware.api;

/**
 * Result of one sendData: written to the device's connection, or why not.
 */
public interface SendCallback {
    void onSuccess();

    void onError(int code, String message);
}
