/*
 * Builds file paths for snapshots, recordings and recording thumbnails. File names are made from a
 * device id or alias, a channel and the current time to the second. Each account's folder is
 * created on first use.
 */
package com.velravik.video.util;

import com.velravik.sdk.platform.entity.device.Device;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Paths of snapshots and recordings under the module's main directory (FileUtil.getMainDir), one
 * folder per account.
 */
public class FileUtils {
    private static final String SNAPSHOT_DIR = "snapshot";
    private static final String RECORD_DIR = "record";
    private static final String THUMB_DIR = "thumb";

    /**
     * Creates the folder and any missing parents when it is absent, then returns its absolute
     * path.
     */
    private static String dir(String accountName, String sub) {
        File dir = new File(FileUtil.getMainDir() + File.separator + accountName + File.separator + sub);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    private static String now() {
        // The fixed US locale keeps the digits ASCII. The resolution is one second, so calls
        // within the same second return the same text.
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
    }

    public static String getSnapshotDir(String accountName) {
        return dir(accountName, SNAPSHOT_DIR);
    }

    /**
     * The folder comes from the caller and is not created here.
     */
    public static String getSavedScreenShotPath(String dirPath, Device device) {
        // For device id D on channel 1 the name is D_1_<time>.png; without a device the prefix is
        // snapshot.
        String name = device != null ? device.getDeviceId() + "_" + device.getChannelNum() : "snapshot";
        return dirPath + File.separator + name + "_" + now() + ".png";
    }

    public static String getRecordFilePath(String accountName, String alias, int channel, String suffix) {
        return dir(accountName, RECORD_DIR) + File.separator + alias + "_" + channel + "_" + now() + suffix;
    }

    public static String getRecordFilePathPortraitBell(String accountName, String alias, int channel, String suffix) {
        // Like getRecordFilePath, with _bell_ before the time.
        return dir(accountName, RECORD_DIR) + File.separator + alias + "_" + channel + "_bell_" + now() + suffix;
    }

    public static String getRecordFilePathPortraitFisher(String accountName, String deviceId, int channel, String configText, String suffix) {
        // Named by device id rather than alias, with configText between the channel and the time.
        return dir(accountName, RECORD_DIR) + File.separator + deviceId + "_" + channel + "_" + configText + "_" + now() + suffix;
    }

    /**
     * Thumbnail of a recording: the recording's file name with .png in place of its suffix, in the
     * account's thumb folder.
     */
    public static String getRecordFileThumbPath(String accountName, String recordFilePath, String suffix) {
        // Only the file name is kept; the recording's folder is dropped.
        String name = new File(recordFilePath).getName();
        // A name without the suffix is kept whole: a.mp4 with suffix .mp4 gives a.png, but with
        // suffix .avi it gives a.mp4.png.
        if (name.endsWith(suffix)) {
            name = name.substring(0, name.length() - suffix.length());
        }
        return dir(accountName, THUMB_DIR) + File.separator + name + ".png";
    }
}
