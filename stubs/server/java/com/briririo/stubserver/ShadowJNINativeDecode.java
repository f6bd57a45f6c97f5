// Stand-in for the camera module's native software decoder (com.briririo.api.JNINativeDecode): opens decoders and counts the frames written to them.
package com.briririo.stubserver;

import android.view.Surface;

import com.briririo.api.AudioEncoderCallBack;
import com.briririo.api.JNICallBack;
import com.briririo.api.JNINativeDecode;
import com.briririo.api.SoftWareStatusCallBack;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Draws nothing: a started decoder gets a handle, and every H.264 frame written to an open
 * decoder is counted in {@link #framesWritten}.
 */
@Implements(JNINativeDecode.class)
public class ShadowJNINativeDecode {
    private static final AtomicLong nextHandle = new AtomicLong(1);
    public static final AtomicInteger framesWritten = new AtomicInteger();
    public static final AtomicInteger decodersOpen = new AtomicInteger();

    /**
     * Width, height, path and the playback flag are ignored; handles start at 1 and only grow.
     */
    @Implementation
    protected static long startVideoDecode(int width, int hight, String path, boolean isPlayBack) {
        decodersOpen.incrementAndGet();
        return nextHandle.getAndIncrement();
    }

    @Implementation
    protected static void stopVideoDecode(long fileDescriptor) {
        decodersOpen.decrementAndGet();
    }

    /**
     * Nothing is decoded or drawn; only frames whose byte 3 is 1 (a 00 00 00 01 start code) on a
     * positive handle are counted.
     */
    @Implementation
    protected static void writeVideoBuffer(byte[] frameData, int timeStamp, int keyFrame, int audioLen, long fileDescriptor) {
        if (fileDescriptor > 0 && frameData != null && frameData.length > 4 && frameData[3] == 1) {
            framesWritten.incrementAndGet();
        }
    }

    @Implementation
    protected static void setNativeDisplaySurface(Surface surface, long fileDescriptor) {
    }

    @Implementation
    protected static void pauseVideoDecode(long fileDescriptor) {
    }

    @Implementation
    protected static void setSoftWareDecodeStatusCallBack(SoftWareStatusCallBack callBack) {
    }

    @Implementation
    protected static void g711ToPCM(byte[] g711Data, int pcmDataLen, AudioEncoderCallBack callBack) {
    }

    @Implementation
    protected static void pcmToG711u(byte[] pcmData, int pcmDataLen, AudioEncoderCallBack callBack) {
    }

    @Implementation
    protected static void gotPicture(boolean isYV12, JNICallBack callBack, String filePath, long streamID) {
    }

    @Implementation
    protected static void initMediaMux(String filePath, int width, int height) {
    }

    @Implementation
    protected static void releaseMuxBuffer() {
    }

    @Implementation
    protected static void startRecord(boolean isRecordHeight, long fileDescriptor) {
    }
}
