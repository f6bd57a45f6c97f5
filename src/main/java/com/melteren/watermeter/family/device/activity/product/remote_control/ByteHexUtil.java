package com.melteren.watermeter.family.device.activity.product.remote_control;

/**
 * The two check bytes (CRC-16, polynomial 0xA001 reflected, start 0xFFFF, low byte first) of the
 * remote's frames, written as the callers compare and append them: the bracketed hex list of
 * Arrays.toString(HexUtil.bytesToHexArray(crc)), e.g. "[37, 4b]" for the ASCII bytes of
 * "123456789" (CRC 0x4B37); callers strip ", ", "[" and "]" to append the four hex digits to a
 * key's code.
 */
public class ByteHexUtil {

    public static String bytesToHexString(byte[] data) {
        if (data == null) return null;
        int crc = 0xFFFF;
        for (byte b : data) {
            crc ^= b & 0xFF;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xA001 : crc >>> 1;
            }
        }
        return "[" + String.format("%02x", crc & 0xFF) + ", " + String.format("%02x", (crc >> 8) & 0xFF) + "]";
    }
}
