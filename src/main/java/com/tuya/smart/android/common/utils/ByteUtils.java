/*
 * Helpers for converting between 32-bit integers and 4-byte arrays in either byte order, joining
 * arrays and formatting bytes as hex. toLittleEndianBytes pairs with readIntLittleEndian, and
 * toBigEndianBytes with readIntBigEndian.
 */
package com.tuya.smart.android.common.utils;

import android.text.TextUtils;

import java.util.Formatter;

public class ByteUtils {

    /**
     * Least significant byte first: 0x12345678 gives {0x78, 0x56, 0x34, 0x12}.
     */
    public static byte[] toLittleEndianBytes(int a) {
        return new byte[]{(byte) ((a) & 0xFF), (byte) ((a >> 8) & 0xFF), (byte) ((a >> 16) & 0xFF), (byte) ((a >> 24) & 0xFF)};
    }

    public static byte[] toBigEndianBytes(int a) {
        return new byte[]{(byte) ((a >> 24) & 0xFF), (byte) ((a >> 16) & 0xFF), (byte) ((a >> 8) & 0xFF), (byte) ((a) & 0xFF)};
    }

    /**
     * The 0xff masks stop sign extension, so {0x78, 0x56, 0x34, 0x12} reads back as 0x12345678. A
     * top byte of 0x80 or more overflows into a negative int that matches the written bits. Four
     * bytes must exist from offset, or indexing throws ArrayIndexOutOfBoundsException.
     */
    public static int readIntLittleEndian(byte[] bytes, int offset) {
        return ((int) (bytes[offset + 0]) & 0xff)
                + ((int) (bytes[offset + 1]) & 0xff) * 0x100
                + ((int) (bytes[offset + 2]) & 0xff) * 0x10000
                + ((int) (bytes[offset + 3]) & 0xff) * 0x1000000;
    }

    /**
     * Reinterprets the int's bits as unsigned, so -1 becomes 4294967295.
     */
    public long toUnsignedLong(int ll) {
        return ll & 0xffffffffL;
    }

    public static int readIntBigEndian(byte[] bytes, int offset) {
        return ((int) (bytes[offset + 0]) & 0xff) * 0x1000000
                + ((int) (bytes[offset + 1]) & 0xff) * 0x10000
                + ((int) (bytes[offset + 2]) & 0xff) * 0x100
                + ((int) (bytes[offset + 3]) & 0xff);
    }

    /**
     * Null arguments are skipped in both passes: the first pass sizes the result, and the second
     * copies the arrays in argument order.
     */
    public static byte[] concat(byte[]... args) {
        int length = 0;
        for (byte[] array : args) {
            if (array != null) {
                length += array.length;
            }
        }

        byte[] result = new byte[length];

        int pos = 0;
        for (byte[] array : args) {
            if (array != null) {
                System.arraycopy(array, 0, result, pos, array.length);
                pos += array.length;
            }
        }
        return result;
    }

    /**
     * Keeps only the low 32 bits, big-endian; higher bits are dropped, so 0x100000001L gives {0,
     * 0, 0, 1}.
     */
    public static byte[] longToBytes(long values) {
        byte[] bytes = new byte[4];
        bytes[0] = (byte) ((values & 0xff000000L) >> 24);
        bytes[1] = (byte) ((values & 0x00ff0000L) >> 16);
        bytes[2] = (byte) ((values & 0x0000ff00L) >> 8);
        bytes[3] = (byte) (values & 0x000000ffL);

        return bytes;
    }

    /**
     * Null or empty input gives "". Otherwise each byte becomes two uppercase digits, with the
     * separator placed only between bytes: {0x0A, (byte) 0xFF} with ":" gives "0A:FF". A null or
     * empty separator adds nothing.
     */
    public static String toHexString(byte[] bytes, String separator) {
        String result;
        if (bytes == null || bytes.length == 0) {
            result = "";
        } else {
            StringBuilder builder = new StringBuilder();
            Formatter formatter = new Formatter(builder);
            formatter.format("%02X", bytes[0]);
            for (int i = 1; i < bytes.length; ++i) {
                if (!TextUtils.isEmpty(separator)) {
                    builder.append(separator);
                }
                formatter.format("%02X", bytes[i]);
            }
            formatter.flush();
            formatter.close();

            result = builder.toString();
        }
        return result;
    }
}
