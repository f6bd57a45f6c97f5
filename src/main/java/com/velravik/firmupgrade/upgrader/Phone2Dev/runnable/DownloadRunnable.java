/*
 * Downloads one firmware file over HTTP into local storage for a device, checks it by byte count
 * and MD5, and records it in FirmUpgradeDao so later runs can reuse it. run only proceeds from
 * STATE_WAITING, marks the device UPGRADING, and marks it FAILED on any download or check error.
 * If checkFile finds a matching copy already on disk, nothing is downloaded. Otherwise
 * prepareFiles clears the target and download streams the file.
 */
package com.velravik.firmupgrade.upgrader.Phone2Dev.runnable;

import android.content.Context;
import android.text.TextUtils;

import com.velravik.firmupgrade.checker.FirmwaveChecker;
import com.velravik.firmupgrade.dao.FirmUpgradeDao;
import com.velravik.firmupgrade.db.FirmwaveFileEntity;
import com.velravik.firmupgrade.util.FirmUtil;
import com.velravik.sdk.utils.LogUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class DownloadRunnable implements Runnable {

    private Context mContext;
    private String mDevId;
    private String mUrl;
    private String mMd5;

    private String mFileName;
    private String mFileDir;
    private String mFilePath;

    /**
     * The target directory and path are derived once here from FirmUtil; no file I/O happens yet.
     */
    public DownloadRunnable(Context context, String devId, String url, String md5, String fileName) {
        mUrl = url;
        mMd5 = md5;
        mContext = context;
        mDevId = devId;
        mFileName = fileName;
        mFileDir = FirmUtil.generateFirmFileDir();
        mFilePath = FirmUtil.generateFirmFilePath(mFileName);
        LogUtil.d("dwj", "DownloadRunnable: mUrl = " + mUrl + "; md5 = " + mMd5 + "; filePath = " + mFilePath);
    }

    @Override
    public void run() {
        // Runs only for a device still waiting; any other status leaves everything untouched.
        if (FirmUpgradeDao.getDevUpgradeStatus(mContext, mDevId) != FirmwaveChecker.STATE_WAITING) {
            return;
        }

        // Keeps the stored upgrade time if the device is already upgrading, otherwise stamps the
        // current time.
        if (FirmUpgradeDao.getDevUpgradeStatus(mContext, mDevId) != FirmwaveChecker.STATE_UPGRADING) {
            FirmUpgradeDao.updateDevUpgradeStatus(mContext, mDevId, FirmwaveChecker.STATE_UPGRADING, System.currentTimeMillis());
        } else {
            FirmUpgradeDao.updateDevUpgradeStatus(mContext, mDevId, FirmwaveChecker.STATE_UPGRADING, FirmUpgradeDao.getDevUpgradeTime(mContext, mDevId));
        }

        // Without a URL the file cannot be fetched, and without an MD5 it cannot be verified, so
        // either case fails immediately.
        if (TextUtils.isEmpty(mUrl) || TextUtils.isEmpty(mMd5)) {
            FirmUpgradeDao.updateDevUpgradeStatus(mContext, mDevId, FirmwaveChecker.STATE_FAILED, System.currentTimeMillis());
            return;
        }

        // With a valid cached copy the status stays UPGRADING and no network access occurs.
        if (!checkFile(mUrl, mMd5)) {
            prepareFiles(mFilePath, mFileDir);
            download(mFilePath, mUrl, mMd5);
        }
    }

    /**
     * The output file is opened before connecting, so the target file exists as soon as this runs,
     * even if the server later refuses.
     */
    private void download(String filePath, String downloadUrl, String md5) {
        HttpURLConnection connection = null;
        FileOutputStream fileOutputStream = null;
        InputStream inputStream = null;
        int fileSize = 0;
        try {
            fileOutputStream = new FileOutputStream(filePath);
            URL url = new URL(downloadUrl);
            connection = (HttpURLConnection) url.openConnection();
            connection.connect();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                // 下载失败处理
                FirmUpgradeDao.updateDevUpgradeStatus(mContext, mDevId, FirmwaveChecker.STATE_FAILED, System.currentTimeMillis());
                return;
            }

            LogUtil.d("dwj", "startDownloading");
            // getContentLength returns -1 when the server sends no length; the size check below is
            // then skipped.
            int contentLength = connection.getContentLength();
            inputStream = connection.getInputStream();
            // Copies in 1 KB chunks, counting bytes actually written.
            byte[] buffer = new byte[1024];
            int len = 0;
            while ((len = inputStream.read(buffer)) != -1) {
                fileOutputStream.write(buffer, 0, len);
                fileSize += len;
            }
            LogUtil.d("dwj", "downloading success");
            // Example: a header length of 2048 with 1500 bytes received deletes the file and marks
            // FAILED; a length of -1 goes straight to the MD5 check.
            if (contentLength >= 0 && fileSize != contentLength) {
                downloadError();
                return;
            }

            // MD5 is the final check even when the length matched.
            if (!FirmUtil.checkIfExist(filePath) || !FirmUtil.checkFileMd5(filePath, md5)) {
                // 下载完成, 但是文件校验失败
                deleteFile(filePath);
                FirmUpgradeDao.updateDevUpgradeStatus(mContext, mDevId, FirmwaveChecker.STATE_FAILED, System.currentTimeMillis());
                return;
            }

            // Records url, md5, name and path so checkFile can find this copy on a later run.
            FirmUpgradeDao.updateFirmFile(mContext, mUrl, mMd5, mFileName, mFilePath);

            // Status is written as UPGRADING again, keeping the earlier time if still upgrading.
            if (FirmUpgradeDao.getDevUpgradeStatus(mContext, mDevId) != FirmwaveChecker.STATE_UPGRADING) {
                FirmUpgradeDao.updateDevUpgradeStatus(mContext, mDevId, FirmwaveChecker.STATE_UPGRADING, System.currentTimeMillis());
            } else {
                FirmUpgradeDao.updateDevUpgradeStatus(mContext, mDevId, FirmwaveChecker.STATE_UPGRADING, FirmUpgradeDao.getDevUpgradeTime(mContext, mDevId));
            }

        } catch (FileNotFoundException e) {
            // Each I/O failure, including a bad URL or an unwritable file, deletes any partial
            // file and marks the device FAILED.
            e.printStackTrace();
            // 下载失败
            downloadError();
        } catch (MalformedURLException e) {
            e.printStackTrace();
            // 下载失败
            downloadError();
        } catch (IOException e) {
            e.printStackTrace();
            // 下载失败
            downloadError();
        } finally {
            // Runs on every path, including the early returns; close failures are only logged.
            if (connection != null){
                connection.disconnect();
            }
            if (inputStream != null){
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fileOutputStream != null){
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Shared failure path: drops the partial file, then records FAILED with the current time.
     */
    private void downloadError() {
        deleteFile(mFilePath);
        FirmUpgradeDao.updateDevUpgradeStatus(mContext, mDevId, FirmwaveChecker.STATE_FAILED, System.currentTimeMillis());
    }

    /**
     * A missing file is ignored, and the result of delete is not checked.
     */
    private void deleteFile(String filePath) {
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * True only when the DAO has a record for this URL and MD5 with a non-null path, and FirmUtil
     * confirms that file exists and matches the MD5.
     */
    private boolean checkFile(String downloadUrl, String md5) {
        FirmwaveFileEntity firmwaveFileEntity = FirmUpgradeDao.queryFirmwaveFile(mContext, downloadUrl, md5);
        if (firmwaveFileEntity == null || firmwaveFileEntity.filePath == null) {
            return false;
        }
        return FirmUtil.checkFileIfExistAndCorrect(firmwaveFileEntity.filePath, md5);
    }

    /**
     * Removes any stale file at the target path so the download writes a fresh one.
     */
    private void prepareFiles(String filePath, String fileDir) {
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }

        File dirs = new File(fileDir);
        if (!file.exists()) {
            dirs.mkdirs();
        }
    }
}
