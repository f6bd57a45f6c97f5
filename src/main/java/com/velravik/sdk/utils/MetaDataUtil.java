package com.velravik.sdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Reads the SDK settings from the application's manifest meta-data.
 */
public class MetaDataUtil {

    public static final String META_CORE_CODE = "com.velravik.CORE_CODE";
    public static final String META_CLIENT_ID = "com.velravik.CLIENT_ID";
    public static final String META_API_TYPE = "com.velravik.API_TYPE";

    public static String getCoreCode(Context context) {
        return getMetaString(context, META_CORE_CODE);
    }

    public static String getClientId(Context context) {
        return getMetaString(context, META_CLIENT_ID);
    }

    /**
     * The api type number (see ApiType); 0 when it is not set or not a number.
     */
    public static int getApiType(Context context) {
        String value = getMetaString(context, META_API_TYPE);
        try {
            return value == null ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Numbers in meta-data are stored as numbers, so any value is read back as its string.
     */
    public static String getMetaString(Context context, String name) {
        if (context == null) {
            return null;
        }
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData == null) {
                return null;
            }
            Object value = metaData.get(name);
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
