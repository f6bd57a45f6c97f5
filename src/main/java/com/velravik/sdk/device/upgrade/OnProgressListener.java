package com.velravik.sdk.device.upgrade;

/**
 * Progress of a firmware transfer to a device, in percent.
 */
public interface OnProgressListener {
    void onProgress(String deviceId, int progress);
}
