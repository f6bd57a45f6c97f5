package com.melteren.watermeter.family.device.activity.product.remote_control;

import android.util.Base64;

/**
 * Base64 of the compressed code library (see JsonCompressUtil), without line breaks.
 */
public class Base64Util {

    public static byte[] encode(byte[] data) {
        return Base64.encode(data, Base64.NO_WRAP);
    }

    public static byte[] decode(char[] data) {
        return Base64.decode(new String(data), Base64.DEFAULT);
    }
}
