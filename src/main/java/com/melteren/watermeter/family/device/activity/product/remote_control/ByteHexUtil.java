package com.melteren.watermeter.family.device.activity.product.remote_control;

/**
 * Bytes to a hex string, two upper-case digits a byte, as the remote's frames are written
 * (e.g. "AA5504820000").
 */
public class ByteHexUtil {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    public static String bytesToHexString(byte[] data) {
        if (data == null) return null;
        char[] out = new char[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            out[i * 2] = HEX[(data[i] >> 4) & 0x0F];
            out[i * 2 + 1] = HEX[data[i] & 0x0F];
        }
        return new String(out);
    }
}
