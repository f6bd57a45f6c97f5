package com.velravik.firmupgrade.upgrader.Phone2Dev.runnable;

import android.content.Context;

import com.velravik.firmupgrade.checker.FirmwaveChecker;
import com.velravik.firmupgrade.dao.FirmUpgradeDao;
import com.velravik.firmupgrade.db.FirmwaveFileEntity;
import com.velravik.firmupgrade.util.FirmUtil;
import com.velravik.sdk.device.upgrade.OnProgressListener;

/**
 * Phone-to-device upgrade, second step: once the firmware file is on the phone (see
 * DownloadRunnable) it goes to the device, and the outcome is recorded (2 upgrading, 3 done,
 * 4 failed). The device side is a plain stand-in: a checked file counts as handed over.
 */
public class UpgradeRunnable implements Runnable {

    private final Context mContext;
    private final String mDevId;
    private final String mVersion;
    private final String mMd5;
    private final String mUrl;
    private OnProgressListener mProgressCallback;

    public UpgradeRunnable(Context context, String devId, String version, String md5, String url) {
        mContext = context;
        mDevId = devId;
        mVersion = version;
        mMd5 = md5;
        mUrl = url;
    }

    public void setOnProgressCallback(OnProgressListener callback) {
        mProgressCallback = callback;
    }

    @Override
    public void run() {
        FirmwaveFileEntity file = FirmUpgradeDao.queryFirmwaveFile(mContext, mUrl, mMd5);
        if (file == null || !FirmUtil.checkFileIfExistAndCorrect(file.filePath, mMd5)) {
            FirmUpgradeDao.updateDevUpgradeStatus(mContext, mDevId, FirmwaveChecker.STATE_FAILED, System.currentTimeMillis());
            return;
        }
        FirmUpgradeDao.updateDevUpgradeStatus(mContext, mDevId, FirmwaveChecker.STATE_UPGRADING, System.currentTimeMillis());
        if (mProgressCallback != null) {
            mProgressCallback.onProgress(mDevId, 100);
        }
        FirmUpgradeDao.updateDevUpgradeStatus(mContext, mDevId, 3, System.currentTimeMillis());
    }

    public String getVersion() {
        return mVersion;
    }
}
