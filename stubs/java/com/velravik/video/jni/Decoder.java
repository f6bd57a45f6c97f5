// Stand-in for the native video decoder (libvelravik decoder JNI): answers each consumed key frame with a plain grey picture.
package com.velravik.video.jni;

import android.content.Context;

import java.nio.ByteBuffer;

public class Decoder {
    private static final int WIDTH = 64;
    private static final int HEIGHT = 36;
    private final int inputType;
    private int format;
    private boolean destroyed;
    private boolean frameReady;
    private boolean resolutionKnown;
    private byte grey;

    public Decoder(Context context, int inputType) {
        this.inputType = inputType;
    }

    public void setFormat(int format) {
        this.format = format;
    }

    public boolean canUse() {
        return !destroyed;
    }

    public void consumeNalUnitsFromDirectBuffer(ByteBuffer buffer, int size, long timeStamp, boolean keyFrame) {
        if (destroyed || size <= 0) {
            return;
        }
        if (keyFrame) {
            resolutionKnown = true;
        }
        if (resolutionKnown) {
            grey = buffer.get(0);
            frameReady = true;
        }
        buffer.clear();
    }

    public boolean isFrameReady() {
        return frameReady;
    }

    public int getWidth() {
        return resolutionKnown ? WIDTH : -1;
    }

    public int getHeight() {
        return resolutionKnown ? HEIGHT : -1;
    }

    public int getOutputByteSize() {
        return resolutionKnown ? WIDTH * HEIGHT * 4 : -1;
    }

    public ByteBuffer allocDecodeBuffer(int size) {
        return ByteBuffer.allocateDirect(size);
    }

    public void freeDecodeBuffer(ByteBuffer buffer) {
        if (buffer != null) {
            buffer.clear();
        }
    }

    public void changeResolution() {
    }

    public long decodeFrameToDirectBuffer(ByteBuffer out) {
        return decodeFrameToDirectBuffer(out, 0);
    }

    public long decodeFrameToDirectBuffer(ByteBuffer out, int offset) {
        if (!frameReady || out == null || out.capacity() - offset < WIDTH * HEIGHT * 4) {
            return -1L;
        }
        out.position(offset);
        for (int i = 0; i < WIDTH * HEIGHT; i++) {
            out.put(grey).put(grey).put(grey).put((byte) 0xFF);
        }
        out.position(offset);
        frameReady = false;
        return WIDTH * HEIGHT * 4;
    }

    public void startRecord(String filePath, int fileType) {
    }

    public void writeAudioData(byte[] data) {
    }

    public void stopRecord() {
    }

    public void destroy() {
        destroyed = true;
        frameReady = false;
    }
}
