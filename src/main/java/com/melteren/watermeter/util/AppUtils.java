/*
 * Static helpers about the running app and its update packages. They give the package name, the
 * version name turned into a float for comparison, and the versionCode of a downloaded APK.
 * installApk opens the system installer for such a file.
 */
package com.melteren.watermeter.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 应用信息与安装包工具
 */
public class AppUtils {

    public static String getAppPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * 当前版本名转为数字 (如 "1.0.4" -> 1.04), 与服务器的 newVersion 比较用; 取不到时为 0
     */
    public static float getAppVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // Any failure in the lookup is caught and reported as 0.
            return versionNameToFloat(info.versionName);
        } catch (Exception e) {
            e.printStackTrace();
            return 0f;
        }
    }

    /**
     * Takes the digits of the first part, adds a dot, then joins the digits of every later part.
     * So "2.1.10" becomes "2.110", that is 2.11, and "v1.2-beta" becomes 1.2. With no digits
     * before the first dot the integer part is 0, so "" gives 0.
     */
    static float versionNameToFloat(String versionName) {
        if (versionName == null) return 0f;
        String[] parts = versionName.trim().split("\\.");
        StringBuilder builder = new StringBuilder(parts[0].replaceAll("[^0-9]", ""));
        if (builder.length() == 0) builder.append('0');
        if (parts.length > 1) {
            builder.append('.');
            for (int i = 1; i < parts.length; i++) {
                builder.append(parts[i].replaceAll("[^0-9]", ""));
            }
        }
        try {
            return Float.parseFloat(builder.toString());
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    /**
     * 已下载安装包的 versionCode, 解析失败返回 -1
     */
    public static int getApkVersionCode(Context context, String apkPath) {
        // getPackageArchiveInfo returns null for a missing or unreadable file, hence -1.
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
        return info == null ? -1 : info.versionCode;
    }

    /**
     * 调起系统安装界面 (Android 7 以上经 FileProvider 共享文件)
     */
    public static void installApk(File apkFile, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets a context that is not an activity start the installer.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apkFile);
            // Lets the installer read the content Uri.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apkFile);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
