package com.velravik.video.callback;

import java.nio.ByteBuffer;

/**
 * Receives each decoded picture (the buffer is reused for the next frame).
 */
public interface OnDecodedDataCallback {

    void onDecodedData(int channelNo, long timeStamp, int intoType, int outType, ByteBuffer data, int width, int height);
}
