// Stand-in for TUTK AV (com.tutk.IOTC.AVAPIs) as the camera module uses it, routed to the stand-in cameras of CameraNetwork (a Robolectric shadow of the plain stand-in).
package com.briririo.stubserver;

import com.tutk.IOTC.AVAPIs;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AVAPIs.class)
public class ShadowAVAPIs {

    @Implementation
    protected static int avInitialize(int maxChannels) {
        return maxChannels;
    }

    /**
     * Timeout, channel id and the servType and resend arrays are ignored; the arrays are never
     * filled and the call returns at once.
     */
    @Implementation
    protected static int avClientStart2(int sessionId, String viewAccount, String viewPassword, int timeoutSec,
                                        int[] servType, int channelId, int[] resend) {
        return CameraNetwork.clientStart(sessionId, viewAccount, viewPassword);
    }

    @Implementation
    protected static void avClientStop(int avChannelId) {
        CameraNetwork.clientStop(avChannelId);
    }

    /**
     * Always fails, so no AV server channel can be started through this stub.
     */
    @Implementation
    protected static int avServStart3(int sessionId, String viewAccount, String viewPassword, int timeoutSec,
                                      int servType, int channelId, int[] resend) {
        return CameraNetwork.AV_ER_INVALID_SID;
    }

    @Implementation
    protected static void avServStop(int avChannelId) {
    }

    @Implementation
    protected static void avClientSetMaxBufSize(int maxBufSizeKb) {
    }

    @Implementation
    protected static void avClientCleanBuf(int avChannelId) {
    }

    @Implementation
    protected static void avClientCleanVideoBuf(int avChannelId) {
    }

    @Implementation
    protected static void avClientCleanAudioBuf(int avChannelId) {
    }

    @Implementation
    protected static int avCheckAudioBuf(int avChannelId) {
        return 0;
    }

    /**
     * No audio ever arrives: every call answers AV_ER_DATA_NOREADY.
     */
    @Implementation
    protected static int avRecvAudioData(int avChannelId, byte[] audioData, int audioDataMaxSize, byte[] frameInfo,
                                         int frameInfoMaxSize, int[] frameIdx) {
        return CameraNetwork.AV_ER_DATA_NOREADY;
    }

    @Implementation
    protected static int avSendAudioData(int avChannelId, byte[] audioData, int audioDataSize, byte[] frameInfo, int frameInfoSize) {
        return CameraNetwork.AV_ER_INVALID_SID;
    }

    @Implementation
    protected static int avRecvFrameData2(int avChannelId, byte[] frameData, int frameDataMaxSize, int[] actualFrameSize,
                                          int[] expectedFrameSize, byte[] frameInfo, int frameInfoMaxSize,
                                          int[] actualFrameInfoSize, int[] frameIdx) {
        return CameraNetwork.recvFrame(avChannelId, frameData, frameDataMaxSize, actualFrameSize, expectedFrameSize,
                frameInfo, frameInfoMaxSize, actualFrameInfoSize, frameIdx);
    }

    @Implementation
    protected static int avRecvIOCtrl(int avChannelId, int[] ioCtrlType, byte[] ioCtrlData, int ioCtrlMaxDataSize, int timeoutMs) {
        return CameraNetwork.recvIOCtrl(avChannelId, ioCtrlType, ioCtrlData, ioCtrlMaxDataSize, timeoutMs);
    }

    @Implementation
    protected static int avSendIOCtrl(int avChannelId, int ioCtrlType, byte[] ioCtrlData, int ioCtrlDataSize) {
        return CameraNetwork.sendIOCtrl(avChannelId, ioCtrlType, ioCtrlData, ioCtrlDataSize);
    }
}
