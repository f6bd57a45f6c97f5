// Stand-in for TUTK IOTC/AV (Kalay) native SDK, com.tutk.IOTC.AVAPIs: with no session every channel call reports an invalid session.
package com.tutk.IOTC;

public class AVAPIs {
    public static final int AV_ER_INVALID_SID = -20010;
    public static final int AV_ER_LOSED_THIS_FRAME = -20014;
    public static final int AV_ER_SESSION_CLOSE_BY_REMOTE = -20015;
    public static final int AV_ER_REMOTE_TIMEOUT_DISCONNECT = -20016;

    public static int avInitialize(int maxChannels) {
        return maxChannels;
    }

    /**
     * Fails at once without waiting for timeoutSec, and leaves servType and resend untouched.
     */
    public static int avClientStart2(int sessionId, String viewAccount, String viewPassword, int timeoutSec,
                                     int[] servType, int channelId, int[] resend) {
        return AV_ER_INVALID_SID;
    }

    public static void avClientStop(int avChannelId) {
    }

    public static int avServStart3(int sessionId, String viewAccount, String viewPassword, int timeoutSec,
                                   int servType, int channelId, int[] resend) {
        return AV_ER_INVALID_SID;
    }

    public static void avServStop(int avChannelId) {
    }

    public static void avClientSetMaxBufSize(int maxBufSizeKb) {
    }

    public static void avClientCleanBuf(int avChannelId) {
    }

    public static void avClientCleanVideoBuf(int avChannelId) {
    }

    public static void avClientCleanAudioBuf(int avChannelId) {
    }

    public static int avCheckAudioBuf(int avChannelId) {
        return AV_ER_INVALID_SID;
    }

    public static int avRecvAudioData(int avChannelId, byte[] audioData, int audioDataMaxSize, byte[] frameInfo,
                                      int frameInfoMaxSize, int[] frameIdx) {
        return AV_ER_INVALID_SID;
    }

    public static int avSendAudioData(int avChannelId, byte[] audioData, int audioDataSize, byte[] frameInfo, int frameInfoSize) {
        return AV_ER_INVALID_SID;
    }

    public static int avRecvFrameData2(int avChannelId, byte[] frameData, int frameDataMaxSize, int[] actualFrameSize,
                                       int[] expectedFrameSize, byte[] frameInfo, int frameInfoMaxSize,
                                       int[] actualFrameInfoSize, int[] frameIdx) {
        return AV_ER_INVALID_SID;
    }

    /**
     * Returns straight away without waiting for timeoutMs; ioCtrlType and ioCtrlData are left as
     * passed in.
     */
    public static int avRecvIOCtrl(int avChannelId, int[] ioCtrlType, byte[] ioCtrlData, int ioCtrlMaxDataSize, int timeoutMs) {
        return AV_ER_INVALID_SID;
    }

    public static int avSendIOCtrl(int avChannelId, int ioCtrlType, byte[] ioCtrlData, int ioCtrlDataSize) {
        return AV_ER_INVALID_SID;
    }
}
