/*
 * Turns an HgwMessage into the device's byte frame and back. encode fills a big-endian ByteBuffer
 * field by field, then appends the CRC and suffix. decode walks the same layout and returns null
 * at the first check that fails, so callers test for null instead of catching an exception.
 */
package com.tuya.smart.android.hardware.codec;

import com.tuya.smart.android.hardware.bean.HgwMessage;

import io.netty.buffer.ByteBuf;

import java.nio.ByteBuffer;
import java.util.zip.CRC32;

/**
 * The device's LAN frame, big-endian: prefix 0x000055AA, sequence, command, length (of what
 * follows it), [return code: extended format only], payload, CRC32 of everything before it,
 * suffix 0x0000AA55. Broadcasts use the standard format.
 */
public class MessageCodec {

    public static final int PREFIX = 0x000055AA;
    public static final int SUFFIX = 0x0000AA55;

    public static byte[] encodeStandard(HgwMessage msg) {
        return encode(msg, false);
    }

    public static byte[] encodeExtended(HgwMessage msg) {
        return encode(msg, true);
    }

    private static byte[] encode(HgwMessage msg, boolean extended) {
        byte[] payload = msg.getPayload() == null ? new byte[0] : msg.getPayload();
        // length counts the optional return code, the payload and the 8 bytes of CRC and suffix.
        // For a 3-byte payload that is 11 standard or 15 extended, and the whole frame adds the 16
        // header bytes, giving 27 or 31.
        int length = (extended ? 4 : 0) + payload.length + 8;
        ByteBuffer buffer = ByteBuffer.allocate(16 + length);
        buffer.putInt(PREFIX).putInt(msg.getSequence()).putInt(msg.getCommand()).putInt(length);
        if (extended) buffer.putInt(msg.getReturnCode());
        buffer.put(payload);
        CRC32 crc = new CRC32();
        crc.update(buffer.array(), 0, buffer.position());
        // crc.getValue is an unsigned 32-bit value in a long; the cast keeps its low 32 bits as
        // the int written.
        buffer.putInt((int) crc.getValue()).putInt(SUFFIX);
        return buffer.array();
    }

    public static HgwMessage decodeStandard(ByteBuf buf) {
        return decode(readAll(buf), false);
    }

    public static HgwMessage decodeExtended(ByteBuf buf) {
        return decode(readAll(buf), true);
    }

    public static HgwMessage decodeBroadcast(byte[] bytes) {
        return decode(bytes, false);
    }

    private static byte[] readAll(ByteBuf buf) {
        byte[] bytes = new byte[buf.readableBytes()];
        buf.readBytes(bytes);
        return bytes;
    }

    /** null when the bytes are no whole frame or the CRC does not match. */
    private static HgwMessage decode(byte[] bytes, boolean extended) {
        // 24 bytes is the smallest standard frame: 16 header bytes plus CRC and suffix, with no
        // payload.
        if (bytes == null || bytes.length < 24) return null;
        ByteBuffer buffer = ByteBuffer.wrap(bytes);
        if (buffer.getInt() != PREFIX) return null;
        int sequence = buffer.getInt();
        int command = buffer.getInt();
        int length = buffer.getInt();
        int headLength = extended ? 4 : 0;
        // Rejects a length too small to hold the return code, CRC and suffix, or one longer than
        // the bytes at hand; bytes past the frame's end are ignored.
        if (length < headLength + 8 || 16 + length > bytes.length) return null;
        HgwMessage message = new HgwMessage();
        message.setSequence(sequence);
        message.setCommand(command);
        if (extended) message.setReturnCode(buffer.getInt());
        byte[] payload = new byte[length - headLength - 8];
        buffer.get(payload);
        message.setPayload(payload);
        CRC32 crc = new CRC32();
        crc.update(bytes, 0, buffer.position());
        if (buffer.getInt() != (int) crc.getValue()) return null;
        if (buffer.getInt() != SUFFIX) return null;
        return message;
    }
}
