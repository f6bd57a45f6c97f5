/*
 * Orders an IoT device's ROM update through the Velravik SDK for up to two firmware parts, fw
 * types 0 and 1, using the stored firmware info. The order is asynchronous, so upgrade returns
 * before the service answers. Only the subscriber callbacks write the resulting status.
 */
package com.velravik.firmupgrade.upgrader;

import android.content.Context;

import com.velravik.firmupgrade.checker.FirmwaveChecker;
import com.velravik.firmupgrade.dao.FirmUpgradeDao;
import com.velravik.firmupgrade.entity.DevFirmwaveInfo;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.romupgrade.iot.IoTRomUpdateResult;

import java.util.List;

import rx.functions.Action1;

public class IotFirmwaveUpgrader extends FirmwaveUpgrader {

    @Override
    public boolean upgrade(final Context context, final String account, final String deviceId) {
        // A device already past waiting is reported as success without ordering anything.
        if (FirmUpgradeDao.getDevUpgradeStatus(context, deviceId) != FirmwaveChecker.STATE_WAITING) {
            return true;
        }

        List<DevFirmwaveInfo> devFirmwaveInfos = FirmUpgradeDao.queryDevFirmwaveInfos(context, account, deviceId);
        if (devFirmwaveInfos == null || devFirmwaveInfos.size() <= 0) {
            // 没有需要升级的固件
            return false;
        }

        DevFirmwaveInfo fwType0Info = null;
        DevFirmwaveInfo fwType1Info = null;
        boolean need0 = false;
        boolean need1 = false;

        // Only the first two entries are examined. If both have the same fw type, the later one
        // replaces the earlier. Example: entries [type 1 needs upgrade, type 0 does not] give
        // need1 = true and need0 = false.
        for (int i = 0; i < devFirmwaveInfos.size() && i < 2; i++) {
            DevFirmwaveInfo devFirmwaveInfo = devFirmwaveInfos.get(i);
            switch (devFirmwaveInfo.getCurrentFirmwaveInfo().getFwType()) {
                case 0:
                    fwType0Info = devFirmwaveInfo;
                    break;
                case 1:
                    fwType1Info = devFirmwaveInfo;
                    break;
            }

            // Checked inside the loop, so a flag once set stays true for the rest of the scan.
            if (fwType0Info != null && fwType0Info.isNeedUpgrade()) {
                need0 = true;
            }
            if (fwType1Info != null && fwType1Info.isNeedUpgrade()) {
                need1 = true;
            }
        }

        if (!(need0 || need1)) {
            // 两个固件都不需要升级
            return true;
        }

        // Passes 1 as the first argument, with a version only for each part that needs it and null
        // otherwise; the version is taken from the newest firmware info.
        Velravik.get().getIotRomUpgradeService().orderIoTUpdateRom(
                1,
                deviceId,
                need0,
                need0 ? fwType0Info.getNewestFirmwaveInfo().getRomVersion() : null,
                need1,
                need1 ? fwType1Info.getNewestFirmwaveInfo().getRomVersion() : null
        ).subscribe(new Action1<IoTRomUpdateResult>() {

            @Override
            public void call(IoTRomUpdateResult result) {
                // Status becomes UPGRADING with the current time when the service emits a result.
                FirmUpgradeDao.updateDevUpgradeStatus(context, deviceId, FirmwaveChecker.STATE_UPGRADING, System.currentTimeMillis());
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

                // On error the status is overwritten with 0 and the time reset.
                FirmUpgradeDao.updateDevUpgradeStatus(context, deviceId, 0, System.currentTimeMillis());
            }
        });

        // True means the order was subscribed, not that it succeeded.
        return true;
    }
}
