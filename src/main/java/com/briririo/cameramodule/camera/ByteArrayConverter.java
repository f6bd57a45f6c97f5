/*
 * Packs ints and shorts into bytes and reads them back little-endian, least significant byte
 * first; each reader needs two or four bytes from its offset.
 */
package com.briririo.cameramodule.camera;

/**
 * Numbers to and from the camera's command bytes, little-endian as the device sends them.
 */
public class ByteArrayConverter {

    public static byte[] toBytes(int value) {
        return intToBytes(value);
    }

    public static byte[] intToBytes(int value) {
        // For example, 0x12345678 becomes the bytes 0x78, 0x56, 0x34, 0x12.
        return new byte[]{(byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24)};
    }

    public static byte[] shortToBytes(short value) {
        return new byte[]{(byte) value, (byte) (value >> 8)};
    }

    public static int bytesToInt(byte[] bytes) {
        return readInt(bytes, 0);
    }

    public static int readInt(byte[] data, int offset) {
        // The & 0xff masks stop sign extension. Without them, a byte 0x80 would be read as -128
        // and would set every higher bit.
        return (data[offset] & 0xff) | (data[offset + 1] & 0xff) << 8
                | (data[offset + 2] & 0xff) << 16 | (data[offset + 3] & 0xff) << 24;
    }

    public static short readShort(byte[] data, int offset) {
        return (short) ((data[offset] & 0xff) | (data[offset + 1] & 0xff) << 8);
    }

    public static long readUnsignedInt(byte[] data, int offset) {
        // The mask yields the unsigned value, so the bytes FF FF FF FF give 4294967295 rather than
        // -1.
        return readInt(data, offset) & 0xffffffffL;
    }

    /**
     * The four bytes are reinterpreted as the bits of an IEEE 754 float, not converted from an
     * integer value.
     */
    public static float bytesToFloat(byte[] data, int offset) {
        return Float.intBitsToFloat(readInt(data, offset));
    }
}
