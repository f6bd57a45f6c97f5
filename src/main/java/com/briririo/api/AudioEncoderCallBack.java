/*
 * Callbacks that native audio code uses to return converted PCM or A-law buffers, plus a listener
 * for video frames.
 */
package com.briririo.api;

public interface AudioEncoderCallBack {

    void audioDecode(byte[] pcmBuffer);
    void audioEncode(byte[] alawBuffer);

    interface FrameInfoCallBack{
        void onVideoFrameCallBack(final byte[] videoData, final int width, final int height,final int frameType,final int timeStamp);
    }
}
