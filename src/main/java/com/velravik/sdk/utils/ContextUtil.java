package com.velravik.sdk.utils;

import android.content.Context;

public class ContextUtil {

    private static Context sContext;

    public static void init(Context context) {
        sContext = context;
    }

    public static Context get() {
        return sContext;
    }
}
