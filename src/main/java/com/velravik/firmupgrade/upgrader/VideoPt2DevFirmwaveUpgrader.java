/*
 * Upgrades a camera-type device by ordering the work through the Velravik IPC ROM service rather
 * than transferring the file from the phone. UpgradeTypeUtil.isAtmoUpgrade on the stored device id
 * chooses between an immediate update order and a download order for the newest ROM version. Both
 * orders are asynchronous, and their callbacks write the resulting status.
 */
package com.velravik.firmupgrade.upgrader;

import android.content.Context;
import android.util.Log;

import com.velravik.firmupgrade.checker.FirmwaveChecker;
import com.velravik.firmupgrade.dao.FirmUpgradeDao;
import com.velravik.firmupgrade.entity.DevFirmwaveInfo;
import com.velravik.firmupgrade.util.UpgradeTypeUtil;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.romupgrade.ipc.IpcRomDownloadResult;
import com.velravik.sdk.romupgrade.ipc.IpcRomUpdateResult;

import java.util.List;

import rx.functions.Action1;

public class VideoPt2DevFirmwaveUpgrader extends FirmwaveUpgrader {
    public boolean atomUpgrade = true;
    @Override
    public boolean upgrade(final Context context, String account, final String deviceId) {
        // A device that is not waiting is treated as success and nothing is ordered.
        if (FirmUpgradeDao.getDevUpgradeStatus(context, deviceId) != FirmwaveChecker.STATE_WAITING) {
            return true;
        }

        List<DevFirmwaveInfo> devFirmwaveInfos = FirmUpgradeDao.queryDevFirmwaveInfos(context, account, deviceId);
        if (devFirmwaveInfos == null || devFirmwaveInfos.size() <= 0) {
            // 没有需要升级的固件
            return false;
        }

        // Only the first entry is considered; if it does not need an upgrade, false is returned.
        final DevFirmwaveInfo devFirmwaveInfo = devFirmwaveInfos.get(0);
        if (!devFirmwaveInfo.isNeedUpgrade()) {
            return false;
        }

        // The choice uses the device id stored in the firmware entry, not the deviceId argument.
        if (!UpgradeTypeUtil.isAtmoUpgrade(devFirmwaveInfo.getDeviceId())) {
            // Direct update order with arguments 1, deviceId and 0; success is only logged,
            // leaving status unchanged, while an error records FAILED.
            Velravik.get().getIpcRomUpgradeService().orderIpcUpdateRom(1, deviceId, 0)
                    .subscribe(new Action1<IpcRomUpdateResult>() {
                        @Override
                        public void call(IpcRomUpdateResult ipcRomUpdateResult) {
                            Log.e("Firmware", "升级成功");
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            Log.e("Firmware", "升级失败", throwable);
                            FirmUpgradeDao.updateDevUpgradeStatus(context, deviceId, FirmwaveChecker.STATE_FAILED, System.currentTimeMillis());
                        }
                    });
        } else {
            // Download order for the newest ROM version; a result marks the device UPGRADING with
            // the current time.
            Velravik.get().getIpcRomUpgradeService()
                    .orderIpcDownloadRom(1, deviceId, devFirmwaveInfo.getNewestFirmwaveInfo().getRomVersion())
                    .subscribe(new Action1<IpcRomDownloadResult>() {
                        @Override
                        public void call(IpcRomDownloadResult ipcRomDownloadResult) {
                            FirmUpgradeDao.updateDevUpgradeStatus(context, deviceId, FirmwaveChecker.STATE_UPGRADING, System.currentTimeMillis());
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            Log.e("Firmware", "下载失败", throwable);
                            // A failed download order records FAILED with the current time.
                            FirmUpgradeDao.updateDevUpgradeStatus(context, deviceId, FirmwaveChecker.STATE_FAILED, System.currentTimeMillis());
                        }
                    });
        }
        // True once an order is subscribed, whatever its later outcome.
        return true;
    }
}
