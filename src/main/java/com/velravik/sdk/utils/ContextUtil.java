package com.velravik.sdk.utils;

import android.content.Context;

/**
 * Holds the application context the SDK was installed with.
 */
public class ContextUtil {

    private static final ContextUtil sInstance = new ContextUtil();
    private Context mContext;

    public static void init(Context context) {
        sInstance.mContext = context;
    }

    public static ContextUtil get() {
        return sInstance;
    }

    public Context getContext() {
        return mContext;
    }
}
