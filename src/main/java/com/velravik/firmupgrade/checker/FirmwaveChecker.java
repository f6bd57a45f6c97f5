/*
 * Checks firmware one device at a time, using the IoT rom service or the general one depending on
 * the upgrade type. Each reported rom becomes a DevFirmwaveInfo pairing current and newest
 * firmware. The results are saved through FirmUpgradeDao, the device's upgrade state is updated,
 * and everything is emitted as one list. Subscription starts on the io scheduler, so none of this
 * runs on the caller's thread.
 */
package com.velravik.firmupgrade.checker;

import android.content.Context;

import com.velravik.firmupgrade.dao.FirmUpgradeDao;
import com.velravik.firmupgrade.entity.DevFirmwaveInfo;
import com.velravik.firmupgrade.entity.FirmwaveInfo;
import com.velravik.firmupgrade.util.UpgradeTypeUtil;
import com.velravik.sdk.romcheck.RomCheckResponse;
import com.velravik.sdk.romcheck.RomCheckService;
import com.velravik.sdk.romupgrade.iot.IoTRomCheckResponse;
import com.velravik.sdk.romupgrade.iot.IoTRomUpgradeService;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Asks the platform for the firmware state of devices and records it in the firmware database.
 */
public class FirmwaveChecker {

    /** Upgrade states kept per device: 0 none, 1 waiting, 2 upgrading, 3 done, 4 failed. */
    public static final int STATE_WAITING = 1;
    /**
     * Together with STATE_FAILED, this state stops record from putting a device back to waiting.
     */
    public static final int STATE_UPGRADING = 2;
    /** Kept until the screen waiting for the upgrade reads it and resets it to waiting. */
    public static final int STATE_FAILED = 4;

    /**
     * Checks each device, stores what the platform answered for the account and emits the states.
     * A device that has a newer firmware and is neither upgrading nor failed is marked waiting; one
     * that has none (an ordered upgrade installed) has no upgrade state.
     */
    public static Observable<List<DevFirmwaveInfo>> checkFirmwave(final Context context, final String account,
                                                                  List<String> deviceIds, final int upgradeType) {
        // concatMap runs the checks strictly in order, so each device's record call follows its
        // own answer and never overlaps another device's. One failed check ends the stream with
        // that error and no list. An empty id list emits the empty seed list.
        return Observable.from(deviceIds)
                .concatMap(new Func1<String, Observable<List<DevFirmwaveInfo>>>() {
                    @Override
                    public Observable<List<DevFirmwaveInfo>> call(final String deviceId) {
                        return check(deviceId, upgradeType).map(new Func1<List<DevFirmwaveInfo>, List<DevFirmwaveInfo>>() {
                            @Override
                            public List<DevFirmwaveInfo> call(List<DevFirmwaveInfo> infos) {
                                // Recording happens inside map, so the database writes for a
                                // device finish before its infos move on to the reduce step.
                                record(context, account, deviceId, infos, upgradeType);
                                return infos;
                            }
                        });
                    }
                })
                .reduce(new ArrayList<DevFirmwaveInfo>(), new rx.functions.Func2<ArrayList<DevFirmwaveInfo>, List<DevFirmwaveInfo>, ArrayList<DevFirmwaveInfo>>() {
                    @Override
                    public ArrayList<DevFirmwaveInfo> call(ArrayList<DevFirmwaveInfo> all, List<DevFirmwaveInfo> infos) {
                        // Concatenates in device order. For example, with ids A and B where A
                        // reports two roms and B one, the list holds A's two, then B's one.
                        all.addAll(infos);
                        return all;
                    }
                })
                .map(new Func1<ArrayList<DevFirmwaveInfo>, List<DevFirmwaveInfo>>() {
                    // This only widens the accumulated ArrayList to the List type the method
                    // returns.
                    @Override
                    public List<DevFirmwaveInfo> call(ArrayList<DevFirmwaveInfo> all) {
                        return all;
                    }
                })
                .subscribeOn(Schedulers.io());
    }

    private static Observable<List<DevFirmwaveInfo>> check(final String deviceId, final int upgradeType) {
        // IoT devices go to the IoT rom service; every other type, including TYPE_NONE, uses the
        // general rom check.
        if (upgradeType == UpgradeTypeUtil.TYPE_IOT) {
            return IoTRomUpgradeService.getService().checkIoTRom(1, deviceId)
                    .map(new Func1<IoTRomCheckResponse, List<DevFirmwaveInfo>>() {
                        @Override
                        public List<DevFirmwaveInfo> call(IoTRomCheckResponse response) {
                            List<DevFirmwaveInfo> infos = new ArrayList<>();
                            // A missing body or rom list gives an empty list, which record treats
                            // as no upgrade, resetting the state to 0.
                            if (response.getBody() != null && response.getBody().roms != null) {
                                for (IoTRomCheckResponse.RomInfo rom : response.getBody().roms) {
                                    // need_upgrade counts only when it is exactly 1; any other
                                    // value, such as 0 or 2, means false.
                                    infos.add(toInfo(deviceId, upgradeType, rom.fw_type, rom.cur_version, rom.new_version,
                                            rom.change_log, rom.rom_url, rom.rom_md5, rom.need_upgrade == 1));
                                }
                            }
                            return infos;
                        }
                    });
        }
        // Same conversion as the IoT branch, applied to the general check's answer.
        return RomCheckService.getService().checkRom(1, deviceId)
                .map(new Func1<RomCheckResponse, List<DevFirmwaveInfo>>() {
                    @Override
                    public List<DevFirmwaveInfo> call(RomCheckResponse response) {
                        List<DevFirmwaveInfo> infos = new ArrayList<>();
                        if (response.getBody() != null && response.getBody().roms != null) {
                            for (RomCheckResponse.RomInfo rom : response.getBody().roms) {
                                infos.add(toInfo(deviceId, upgradeType, rom.fw_type, rom.cur_version, rom.new_version,
                                        rom.change_log, rom.rom_url, rom.rom_md5, rom.need_upgrade == 1));
                            }
                        }
                        return infos;
                    }
                });
    }

    /**
     * The firmware type goes on both halves, but only the newest half carries the change log, url
     * and md5.
     */
    private static DevFirmwaveInfo toInfo(String deviceId, int upgradeType, int fwType, String current, String newest,
                                          String changeLog, String url, String md5, boolean needUpgrade) {
        DevFirmwaveInfo info = new DevFirmwaveInfo();
        info.setDeviceId(deviceId);
        info.setUpgradeType(upgradeType);
        info.setNeedUpgrade(needUpgrade);
        FirmwaveInfo currentInfo = new FirmwaveInfo();
        currentInfo.setRomVersion(current);
        currentInfo.setFwType(fwType);
        info.setCurrentFirmwaveInfo(currentInfo);
        FirmwaveInfo newestInfo = new FirmwaveInfo();
        newestInfo.setRomVersion(newest);
        newestInfo.setRomChangeLog(changeLog);
        newestInfo.setFwType(fwType);
        newestInfo.setRomUrl(url);
        newestInfo.setRomMd5(md5);
        info.setNewestFirmwaveInfo(newestInfo);
        return info;
    }

    private static void record(Context context, String account, String deviceId, List<DevFirmwaveInfo> infos,
                               int upgradeType) {
        boolean needUpgrade = false;
        for (DevFirmwaveInfo info : infos) {
            // Each info is saved under the account; the last flag is true only for phone-to-device
            // video upgrades.
            FirmUpgradeDao.saveDevFirmwaveInfo(context, account, info, upgradeType == UpgradeTypeUtil.TYPE_VIDEO_PHONE2DEV);
            // This ends true if any rom of the device needs an upgrade.
            needUpgrade |= info.isNeedUpgrade();
        }
        int status = FirmUpgradeDao.getDevUpgradeStatus(context, deviceId);
        // States 2 and 4 are kept even when an upgrade is due, so a running upgrade or an unread
        // failure is not overwritten. For example, status 3 with an upgrade due becomes 1.
        if (needUpgrade && status != STATE_UPGRADING && status != STATE_FAILED) {
            FirmUpgradeDao.updateDevUpgradeStatus(context, deviceId, STATE_WAITING, System.currentTimeMillis());
        } else if (!needUpgrade) {
            // When no rom needs an upgrade, the state is cleared to 0 whatever it was, including 2
            // or 4.
            FirmUpgradeDao.updateDevUpgradeStatus(context, deviceId, 0, System.currentTimeMillis());
        }
    }
}
