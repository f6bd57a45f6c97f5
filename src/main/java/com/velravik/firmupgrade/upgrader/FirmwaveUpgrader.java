/*
 * Picks an upgrade strategy from a numeric device type and runs it through the abstract
 * per-instance upgrade. Each concrete strategy only starts work when the stored status is
 * FirmwaveChecker.STATE_WAITING. confirmAndResetUpgradeFailed moves a failed device back to that
 * state so a later upgrade call can run again.
 */
package com.velravik.firmupgrade.upgrader;

import android.content.Context;

import com.velravik.firmupgrade.checker.FirmwaveChecker;
import com.velravik.firmupgrade.dao.FirmUpgradeDao;
import com.velravik.sdk.device.upgrade.OnProgressListener;

public abstract class FirmwaveUpgrader {

    /**
     * Type 1 selects IoT, 2 selects VideoPt2Dev and 3 selects VideoPhone2Dev; any other type
     * returns false without touching stored status. The progress listener reaches only the type 3
     * upgrader and is dropped for types 1 and 2.
     */
    public static boolean upgrade (Context context, String account, String deviceId, int type, OnProgressListener progressCallback) {
        FirmwaveUpgrader upgrader = null;
        switch (type) {
            case 1:
                upgrader = new IotFirmwaveUpgrader();
                break;
            case 2:
                upgrader = new VideoPt2DevFirmwaveUpgrader();
                break;
            case 3:
                upgrader = new VideoPhone2DevFirmwaveUpgrader();
                ((VideoPhone2DevFirmwaveUpgrader)upgrader).setProgressCallback(progressCallback);
                break;
        }
        return upgrader != null ? upgrader.upgrade(context, account, deviceId) : false;
    }

    /**
     * Same dispatch as the overload above, except type 3 runs with no progress listener.
     */
    public static boolean upgrade (Context context, String account, String deviceId, int type) {
        FirmwaveUpgrader upgrader = null;
        switch (type) {
            case 1:
                upgrader = new IotFirmwaveUpgrader();
                break;
            case 2:
                upgrader = new VideoPt2DevFirmwaveUpgrader();
                break;
            case 3:
                upgrader = new VideoPhone2DevFirmwaveUpgrader();
                break;
        }
        return upgrader != null ? upgrader.upgrade(context, account, deviceId) : false;
    }

    public static void confirmAndResetUpgradeFailed(Context context, String deviceId) {
        // 升级失败(4)时重置为待升级(1)
        if (FirmUpgradeDao.getDevUpgradeStatus(context, deviceId) == FirmwaveChecker.STATE_FAILED) {
            // The timestamp is refreshed to now when the status is reset.
            FirmUpgradeDao.updateDevUpgradeStatus(context, deviceId, FirmwaveChecker.STATE_WAITING, System.currentTimeMillis());
        }
    }

    /**
     * Return values differ by subclass: the IoT and VideoPt2Dev versions return true when status
     * is not waiting, but VideoPhone2Dev returns false in that case.
     */
    protected abstract boolean upgrade(Context context, String account, String deviceId);
}
