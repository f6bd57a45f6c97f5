/*
 * Plain holder for one encoded video frame and its metadata, filled through setters and read by
 * the hardware decoder's queue consumers.
 */
package com.briririo.encodec;

public class AVPacket {
    /**
     *index 帧计数
     * len   存储的帧长度
     * videoData 视频数据
     */
    private int index;
    /**
     * Count of valid bytes at the start of videoData. Decoders copy exactly this many bytes, so it
     * must not exceed the array length.
     */
    private int len;
    private int frameType;
    private byte[] videoData;

    public int getFrameType() {
        return frameType;
    }

    public int getIndex() {
        return index;
    }

    public int getLen() {
        return len;
    }

    public byte[] getVideoData() {
        return videoData;
    }

    public void setFrameType(int frameType) {
        this.frameType = frameType;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setLen(int len) {
        this.len = len;
    }

    public void setVideoData(byte[] videoData) {
        this.videoData = videoData;
    }

}
