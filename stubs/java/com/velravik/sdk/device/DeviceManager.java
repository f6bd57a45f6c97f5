// Stands in for the native phone-to-device firmware transfer: no device is reachable, so the transfer fails.
package com.velravik.sdk.device;

import com.velravik.sdk.device.upgrade.OnProgressListener;
import com.velravik.sdk.device.upgrade.OnUpgradeFailedListener;
import com.velravik.sdk.device.upgrade.Upgrade;

/**
 * The native side of a phone-to-device firmware transfer for one device (a device stand-in: no
 * device is reachable, so starting or confirming the transfer reports it failed).
 */
public class DeviceManager {

    private static final int ERROR_DEVICE_UNREACHABLE = -1;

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
        return transferFailed();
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
        return transferFailed();
    }

    /** No device answers: the failed listener hears it and the step returns its error. */
    private int transferFailed() {
        if (mFailedListener != null) {
            mFailedListener.onUpgradeFailed(mDeviceId, ERROR_DEVICE_UNREACHABLE);
        }
        return ERROR_DEVICE_UNREACHABLE;
    }

    public void native_destroyUpgrade(int channel) {
        mProgressListener = null;
        mFailedListener = null;
    }
}
