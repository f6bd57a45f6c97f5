package com.qualerix.mobile.lib.base.util;

import android.content.Context;
import android.provider.Settings;

import com.qualerix.mobile.lib.base.BaseLibrary;

import java.util.Random;

public final class SystemUtils {

    private static final Random RANDOM = new Random();

    private SystemUtils() {
    }

    /**
     * The device id sent with login: the Android id of this device (the IMEI needs a permission
     * the app does not ask for).
     */
    public static String getIMEI() {
        Context context = BaseLibrary.getInstance().getContext();
        String id = context == null ? null
                : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * A positive MQTT message id (1..65535).
     */
    public static int randomInt() {
        return RANDOM.nextInt(65535) + 1;
    }
}
