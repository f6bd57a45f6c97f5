/*
 * Static file helpers used by the log code: building the APK download path and cache path,
 * creating a file and its parent directories, appending text, and deleting a directory tree.
 * Failures are reported through return values (false or null), or they are printed and swallowed.
 */
package com.melteren.watermeter.log;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.util.MeterLog;

import java.io.File;
import java.io.FileWriter;

/**
 * 文件工具类
 */
public class FileUtil2 {

    private static String crashDirName = "crash";


    /**
     * 获取apk的下载路径
     *
     * @param context 用于获取内部存储信息
     *                {@link Context(filesDir , cacheDir , obbDir)}
     */
    public static String getDownloadPath(Context context) {
        String downloadPath = null;
        // Takes the external branch when external storage is mounted or is not removable, for
        // example <storage root>/Download/meter.apk.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            File file = Environment.getExternalStorageDirectory();
            if (file != null) {
//                File.separator == "/"
                downloadPath = file.getAbsolutePath() + File.separator + Environment.DIRECTORY_DOWNLOADS
                        + File.separator + "meter.apk";
                MeterLog.logInfo("getDownLoadPath = " + downloadPath);
                return downloadPath;
            } else {
                // Reached only when the external storage root is null; this puts meter.apk
                // directly in the public Downloads directory.
                file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                if (file != null) {
                    downloadPath = file.getAbsolutePath() + File.separator + "meter.apk";
                    MeterLog.logInfo("getDownLoadPath = " + downloadPath);
                    return downloadPath;
                }
            }
        }
        if (null == downloadPath) {
            // Fallback inside the internal files directory, <filesDir>/Download/meter.apk.
            downloadPath = context.getFilesDir().getPath() + File.separator + Environment.DIRECTORY_DOWNLOADS
                    + File.separator + "meter.apk";
            MeterLog.logInfo("getDownLoadPath = " + downloadPath);
        }
        return downloadPath;
    }

    /**
     * 递归删除文件夹中的所有文件和文件夹(包括自身)
     *
     * @param file -> 待删除文件
     */
    public static synchronized boolean deleteRecursively(File file) {
        // A null file counts as deleted, so a recursive call never fails on it.
        if (file == null) return true;
        if (file.isDirectory()) {
            // Children are deleted depth-first. The first child that fails ends the walk with
            // false, and the remaining siblings and the directory itself are kept.
            File[] files = file.listFiles();
            if (files != null) {
                for (File tempFile : files) {
                    if (!deleteRecursively(tempFile)) {
                        return false;
                    }
                }
            }
        }
        // A path that no longer exists counts as a success.
        if (file.exists() && !file.delete()) {
            return false;
        }
        return true;
    }

    /**
     * 获取文件，若文件或者父目录不存在，则创建
     *
     * @param file 文件路径
     * @return 文件
     */
    public static synchronized File createFileIfMissing(String file) {
        // Returns null for a null or empty path.
        if (TextUtils.isEmpty(file)) return null;
        File logFile = new File(file);
        // An existing regular file is returned unchanged. A path that exists as a directory falls
        // through, and createNewFile then returns false, giving null.
        if (logFile.isFile()) {
            return logFile;
        } else {
            File parent = logFile.getParentFile();
            // A path with no parent (a bare name) gives null. A missing parent directory is
            // created, and null is returned if that fails.
            if (parent == null || !parent.isDirectory() && !parent.mkdirs()) {
                return null;
            } else {
                try {
                    if (logFile.createNewFile()) {
                        return logFile;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * 追加文件：使用FileWriter
     *
     * @param filePath 文件路径
     * @param content  追加的内容
     */
    public static void appendToFile(String content, String filePath) {
        FileWriter fileWriter = null;
        try {
            //如果文件存在，则追加内容；如果文件不存在，则创建文件
            fileWriter = new FileWriter(filePath, true);
            fileWriter.write(content);
            fileWriter.flush();
        } catch (Throwable e) {
            // Write errors are only printed; callers get no signal that nothing was written.
            e.printStackTrace();
        } finally {
            if (fileWriter != null) {
                try {
                    fileWriter.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 获取缓存路径
     *
     * @return 缓存路径
     */
    public static String getCachePath() {
        String cachePath;
        // Uses the external app cache when external storage is mounted or built in, otherwise the
        // internal cache directory.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            cachePath = MyApp.getInstance().getExternalCacheDir().getPath();
        } else {
            cachePath = MyApp.getInstance().getCacheDir().getPath();
        }
        MeterLog.logInfo("cachePath = " + cachePath);
        return cachePath;
    }
}
