/*
 * Turns each byte into its hex digits without padding; null or empty input yields null.
 */
package com.melteren.watermeter.util;

/**
 * 字节数组转16进制字符串数组: 每个字节一项, 不补零 (0x01 -> "1", 0x40 -> "40"),
 * 调用处按这种写法比较应答字节 ("1"、"0"、"40"、"81")。
 */
public class HexUtils {

    public static String[] bytesToHexArray(byte[] data) {
        if (data == null || data.length <= 0) {
            return null;
        }
        String[] hex = new String[data.length];
        for (int i = 0; i < data.length; i++) {
            // Masking with 0xFF clears the sign: (byte) 0x81 gives "81", not "ffffff81".
            hex[i] = Integer.toHexString(data[i] & 0xFF);
        }
        return hex;
    }
}
