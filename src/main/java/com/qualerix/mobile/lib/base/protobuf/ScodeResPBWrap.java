/*
 * Decodes protobuf wire bytes into a ScodeResPB holder. parseFrom walks the bytes as key/value
 * pairs and uses readVarint both for keys and for integer values. A one-element int array is the
 * read position that the two methods share. Known fields are stored as they arrive; any other
 * field with a supported wire type is read past and dropped.
 */
package com.qualerix.mobile.lib.base.protobuf;

import java.io.IOException;
import java.nio.charset.Charset;

/**
 * The check-scode answer, a protobuf message: 1 success (bool), 2 result (string),
 * 3 errorCode (int32), 4 errorMsg (string). Read from the wire format by hand.
 */
public final class ScodeResPBWrap {

    private ScodeResPBWrap() {
    }

    public static final class ScodeResPB {
        private boolean success;
        /**
         * Strings start as "" and numbers as zero, so a field missing from the bytes reads as its
         * protobuf default.
         */
        private String result = "";
        private int errorCode;
        private String errorMsg = "";

        public boolean getSuccess() {
            return success;
        }

        public String getResult() {
            return result;
        }

        public int getErrorCode() {
            return errorCode;
        }

        public String getErrorMsg() {
            return errorMsg;
        }

        public static ScodeResPB parseFrom(byte[] data) throws IOException {
            ScodeResPB pb = new ScodeResPB();
            // A one-element array, so readVarint can advance the position that parseFrom reads
            // from.
            int[] pos = {0};
            // Empty input skips the loop and returns all defaults. A field that appears twice
            // keeps its later value.
            while (pos[0] < data.length) {
                long key = readVarint(data, pos);
                // The key packs the field number above three wire-type bits: 0x08 is field 1 with
                // wire type 0, and 0x12 is field 2 with wire type 2.
                int field = (int) (key >>> 3);
                int wireType = (int) (key & 7);
                if (wireType == 0) {
                    long value = readVarint(data, pos);
                    if (field == 1) {
                        // Any nonzero varint counts as true.
                        pb.success = value != 0;
                    } else if (field == 3) {
                        // The cast keeps the low 32 bits, so a negative int32, which is sent as a
                        // ten-byte varint, comes back as the same negative value.
                        pb.errorCode = (int) value;
                    }
                } else if (wireType == 2) {
                    int length = (int) readVarint(data, pos);
                    // A length that turns negative in the int cast, or that runs past the end of
                    // the data, is rejected before any bytes are read.
                    if (length < 0 || pos[0] + length > data.length) {
                        throw new IOException("Truncated message");
                    }
                    // For example, bytes 0x12 0x02 0x6F 0x6B set result to "ok".
                    String text = new String(data, pos[0], length, Charset.forName("UTF-8"));
                    pos[0] += length;
                    if (field == 2) {
                        pb.result = text;
                    } else if (field == 4) {
                        pb.errorMsg = text;
                    }
                } else if (wireType == 5) {
                    // Wire types 5 and 1 are fixed 32-bit and 64-bit values; they are skipped
                    // without being read.
                    pos[0] += 4;
                } else if (wireType == 1) {
                    pos[0] += 8;
                } else {
                    // Wire types 3, 4, 6 and 7 stop the parse.
                    throw new IOException("Unsupported wire type " + wireType);
                }
            }
            return pb;
        }

        private static long readVarint(byte[] data, int[] pos) throws IOException {
            long value = 0;
            // Each byte gives seven payload bits, lowest group first, for at most ten bytes. For
            // example, 0xE5 0x01 gives 0x65 + (1 << 7) = 229.
            for (int shift = 0; shift < 64; shift += 7) {
                if (pos[0] >= data.length) {
                    throw new IOException("Truncated varint");
                }
                byte b = data[pos[0]++];
                value |= (long) (b & 0x7F) << shift;
                if ((b & 0x80) == 0) {
                    return value;
                }
            }
            // Reached only when all ten bytes carry the continuation bit.
            throw new IOException("Malformed varint");
        }
    }
}
