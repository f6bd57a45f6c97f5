package com.briririo.cameramodule.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.provider.Settings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * App and phone facts sent with the camera server requests, and the snapshot files.
 */
public class FileUtil {

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getManuFacturer() {
        return Build.MANUFACTURER;
    }

    public static String getRelease() {
        return Build.VERSION.RELEASE;
    }

    /**
     * The phone's Android id, the identifier the server ties an authorization to.
     */
    public static String getFringerprint(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The path of fileName in the folder installFolder under the app's files folder; the folder is
     * made when missing.
     */
    public static String getInstallFolder(Context context, String installFolder, String fileName) {
        File dir = installFolder == null || installFolder.isEmpty()
                ? context.getFilesDir() : new File(context.getFilesDir(), installFolder);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, fileName).getAbsolutePath();
    }

    /**
     * Writes the bitmap as JPEG to path; false when there is no bitmap or the write fails.
     */
    public static boolean saveBitMap(String path, Bitmap bitmap) {
        if (path == null || bitmap == null) {
            return false;
        }
        File file = new File(path);
        if (file.getParentFile() != null && !file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            boolean written = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            return written;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
