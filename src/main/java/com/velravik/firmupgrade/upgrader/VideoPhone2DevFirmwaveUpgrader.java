/*
 * Phone-to-device upgrade: the newest firmware is first downloaded to the phone, then pushed to
 * the device. A DownloadRunnable and an UpgradeRunnable are queued in that order on a
 * single-thread executor, so the push starts only after the download task ends. upgrade returns
 * once both tasks are queued; the work runs on the executor thread.
 */
package com.velravik.firmupgrade.upgrader;

import android.content.Context;
import android.util.Log;

import com.velravik.firmupgrade.checker.FirmwaveChecker;
import com.velravik.firmupgrade.dao.FirmUpgradeDao;
import com.velravik.firmupgrade.entity.DevFirmwaveInfo;
import com.velravik.firmupgrade.entity.FirmwaveInfo;
import com.velravik.firmupgrade.upgrader.Phone2Dev.runnable.DownloadRunnable;
import com.velravik.firmupgrade.upgrader.Phone2Dev.runnable.UpgradeRunnable;
import com.velravik.firmupgrade.util.FirmUtil;
import com.velravik.sdk.device.upgrade.OnProgressListener;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class VideoPhone2DevFirmwaveUpgrader extends FirmwaveUpgrader {

    /**
     * Shut down at the end of each successful upgrade call and recreated on the next one.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Optional; when set before upgrade, it is handed to the UpgradeRunnable.
     */
    private OnProgressListener mProgressCallback;

    public void setProgressCallback(OnProgressListener mProgressCallback) {
        this.mProgressCallback = mProgressCallback;
    }

    @Override
    public boolean upgrade(Context context, String account, String deviceId) {
        // Unlike the IoT and VideoPt2Dev versions, a non-waiting device returns false here.
        if (FirmUpgradeDao.getDevUpgradeStatus(context, deviceId) != FirmwaveChecker.STATE_WAITING) {
            return false;
        }

        List<DevFirmwaveInfo> devFirmwaveInfos = FirmUpgradeDao.queryDevFirmwaveInfos(context, account, deviceId);
        if (devFirmwaveInfos == null || devFirmwaveInfos.size() <= 0) {
            // 没有需要升级的固件
            return false;
        }

        // Only the first entry's newest firmware is used, and isNeedUpgrade is not consulted here.
        FirmwaveInfo newestFirmwaveInfo = devFirmwaveInfos.get(0).getNewestFirmwaveInfo();
        if (newestFirmwaveInfo == null) {
            return false;
        }

        // The file name is built from version and MD5, so a new ROM gets its own cache file.
        DownloadRunnable downloadRunnable = new DownloadRunnable(
                context, deviceId,
                newestFirmwaveInfo.getRomUrl(),
                newestFirmwaveInfo.getRomMd5(),
                FirmUtil.generateFirmFileName(
                        newestFirmwaveInfo.getRomVersion(),
                        newestFirmwaveInfo.getRomMd5()
                ));
        // The previous call shut the executor down; submitting to a shut-down executor throws
        // RejectedExecutionException, so a new one is created.
        if (executor.isShutdown()) {
            executor = Executors.newSingleThreadExecutor();
        }
        executor.execute(downloadRunnable);
        Log.e("Firmware", "手机到设备升级 下载固件到手机 下载文件名： " + FirmUtil.generateFirmFileName(
                        newestFirmwaveInfo.getRomVersion(),
                        newestFirmwaveInfo.getRomMd5()
                ));
        UpgradeRunnable upgradeRunnable = new UpgradeRunnable(
                context, deviceId,
                newestFirmwaveInfo.getRomVersion(),
                newestFirmwaveInfo.getRomMd5(),
                newestFirmwaveInfo.getRomUrl());
        // Without a listener, the UpgradeRunnable runs with no progress callback set.
        if (mProgressCallback != null) {
            upgradeRunnable.setOnProgressCallback(mProgressCallback);
        }
        executor.execute(upgradeRunnable);
        // shutdown still lets both queued tasks run to completion but rejects new ones.
        executor.shutdown();
        return true;
    }
}
