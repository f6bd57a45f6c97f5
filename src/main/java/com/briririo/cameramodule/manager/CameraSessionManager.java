/*
 * Loads the native decoder and IOTC/AV libraries and manages the process-wide setup and teardown
 * of camera connections through those native APIs. initialize must succeed before sessions are
 * used; it sets up the IOTC layer on a time-derived port and then the AV layer, and repeat calls
 * after success reuse the stored results. releaseCamera undoes one camera's AV client channel,
 * optional audio server channel and session. A shared cached thread pool is exposed for background
 * work.
 */
package com.briririo.cameramodule.manager;

import com.briririo.cameramodule.camera.IPCamera;
import com.briririo.util.log.ViseLog;
import com.tutk.IOTC.AVAPIs;
import com.tutk.IOTC.IOTCAPIs;

import java.io.Serializable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CameraSessionManager implements Serializable {
    public static ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * -1 marks "not yet initialized successfully"; both results are retried only while negative.
     */
    private int iotcInitResult = -1;
    private int avInitResult = -1;
    private final int channelCount = 100;

    static {
        System.loadLibrary("avutil");
        System.loadLibrary("avcodec");
        System.loadLibrary("avformat");
        System.loadLibrary("swscale");
        System.loadLibrary("swresample");
        System.loadLibrary("avfilter");
        System.loadLibrary("ffmpegdecoder");
        System.loadLibrary("AVAPIs");
        System.loadLibrary("IOTCAPIs");
    }

    private CameraSessionManager() {
    }

    public static CameraSessionManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Stops the AV client channel, then the audio server channel if the device model has one, and
     * finally closes the session; synchronized with initialize.
     */
    public synchronized void releaseCamera(IPCamera camera) {
        AVAPIs.avClientStop(camera.channel());
        ViseLog.w("[IPCamera AVClient Channel] ：(" + camera.channel() + ")realse");
        Integer audioChannel = camera.getmDeviceModel().getAudioChannel();
        if (audioChannel != null) {
            AVAPIs.avServStop(audioChannel);
            ViseLog.w("[IPCamera AVServer Channel] ：(" + audioChannel + ")realse");
        }
        IOTCAPIs.IOTC_Session_Close(camera.getmSessionId());
        ViseLog.w("[IPCamera AVClient Session] ：(" + camera.getmSessionId() + ")realse");
    }

    public synchronized int initialize() {
        // Port in 10000..19999 taken from the current millisecond count, e.g. a time ending in
        // ...3456 ms gives 13456.
        int iRandomPort = (int) ((System.currentTimeMillis() % 10000) + 10000);
        if (iotcInitResult < 0) {
            iotcInitResult = IOTCAPIs.IOTC_Initialize2(iRandomPort);
            ViseLog.w("IOTCAPIs initialize, ret: " + iotcInitResult + " init on port : " + iRandomPort);
        } else {
            ViseLog.w("IOTCAPIs has been initial, do not init again.");
        }
        // AV initialization is skipped while the IOTC layer has failed, and the negative IOTC code
        // is returned instead.
        if (iotcInitResult < 0) {
            return iotcInitResult;
        }
        if (avInitResult < 0) {
            avInitResult = AVAPIs.avInitialize(channelCount);
            ViseLog.w("IOTCAPIs initialize, ret: " + iotcInitResult);
        } else {
            ViseLog.w("AVAPIs has been initial, do not init again.");
        }
        return avInitResult;
    }

    /**
     * The JVM initializes this holder only on the first getInstance call and does so once,
     * thread-safely.
     */
    private static class InstanceHolder {
        private static final CameraSessionManager instance = new CameraSessionManager();
    }
}
