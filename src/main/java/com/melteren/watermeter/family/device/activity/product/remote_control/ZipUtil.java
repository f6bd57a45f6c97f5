/*
 * Compresses and decompresses whole byte arrays with the JDK's zlib Deflater and Inflater, in
 * memory and in 1024-byte chunks. Each call creates its own engine and ends it, so no state is
 * shared between calls.
 */
package com.melteren.watermeter.family.device.activity.product.remote_control;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

/**
 * zlib compression of the code library sent to and read from the server (see JsonCompressUtil).
 */
public class ZipUtil {

    public static byte[] compress(byte[] data) {
        Deflater deflater = new Deflater();
        deflater.setInput(data);
        // finish() marks the input as complete, so the loop can drain all of the output and
        // finished() becomes true.
        deflater.finish();
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length);
        byte[] buf = new byte[1024];
        while (!deflater.finished()) {
            int count = deflater.deflate(buf);
            out.write(buf, 0, count);
        }
        // end() frees the engine's native memory at once instead of waiting for garbage
        // collection.
        deflater.end();
        return out.toByteArray();
    }

    public static byte[] decompress(byte[] data) throws IOException {
        Inflater inflater = new Inflater();
        inflater.setInput(data);
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length);
        byte[] buf = new byte[1024];
        try {
            while (!inflater.finished()) {
                int count = inflater.inflate(buf);
                // A zero count while the inflater wants more input means the stream stopped early,
                // and no preset dictionary is ever supplied; without this check the loop would
                // spin forever on such data.
                if (count == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    throw new IOException("truncated zlib data");
                }
                out.write(buf, 0, count);
            }
        } catch (DataFormatException e) {
            // Corrupt data reaches callers as an IOException, the same type used for truncated
            // data.
            throw new IOException(e);
        } finally {
            inflater.end();
        }
        return out.toByteArray();
    }
}
