/*
 * Called with a device id and an error number when that device's upgrade fails.
 */
package com.velravik.sdk.device.upgrade;

public interface OnUpgradeFailedListener {
    void onUpgradeFailed(String deviceId, int errorNo);
}
