// Stands in for the native phone-to-device firmware transfer: every step is accepted, nothing is transferred.
package com.velravik.sdk.device;

import com.velravik.sdk.device.upgrade.OnProgressListener;
import com.velravik.sdk.device.upgrade.OnUpgradeFailedListener;
import com.velravik.sdk.device.upgrade.Upgrade;

/**
 * The native side of a phone-to-device firmware transfer for one device (a device stand-in: every
 * step is accepted and reports 0, nothing is transferred).
 */
public class DeviceManager {

    private final String mDeviceId;
    private OnProgressListener mProgressListener;
    private OnUpgradeFailedListener mFailedListener;

    public DeviceManager(String deviceId) {
        mDeviceId = deviceId;
    }

    public void registerUpgradeProgressListener(OnProgressListener listener) {
        mProgressListener = listener;
    }

    public void registerUpgradeFailedListener(OnUpgradeFailedListener listener) {
        mFailedListener = listener;
    }

    public int native_startUpgrade(int channel) {
        if (mProgressListener != null) {
            mProgressListener.onProgress(mDeviceId, 0);
        }
        return 0;
    }

    public int native_pauseUpgrade(int channel) {
        return 0;
    }

    public int native_restoreUpgrade(int channel) {
        return 0;
    }

    public int native_cancelUpgrade(int channel) {
        return 0;
    }

    public int native_confirmUpgrade(int channel, Upgrade upgrade) {
        if (mProgressListener != null) {
            mProgressListener.onProgress(mDeviceId, 100);
        }
        return 0;
    }

    public void native_destroyUpgrade(int channel) {
        mProgressListener = null;
        mFailedListener = null;
    }
}
