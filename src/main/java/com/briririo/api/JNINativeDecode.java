package com.briririo.api;

import android.view.Surface;

public class JNINativeDecode {

    // G711与PCM音频数据互转
    public static native void g711ToPCM(byte[] g711Data,int pcmDataLen, AudioEncoderCallBack callBack);

    public static native void gotPicture(boolean isYV12,JNICallBack callBack,String filePath,long streamID);

    public static native void initMediaMux(String filePath,int width,int height);

    /**
     * 暂停视频解码
     * @param fileDescriptor
     */
    public static native void pauseVideoDecode(long fileDescriptor);

    public static native void pcmToG711u(byte[] pcmData,int pcmDataLen,AudioEncoderCallBack callBack);

    public static native void releaseMuxBuffer();

    /**
     * 设置用于显示解码画面的Surface
     * @param surface
     * @param fileDescriptor
     */
    public static native void setNativeDisplaySurface(Surface surface,long fileDescriptor);

    /**
     * @param callBack
     */
    public static native void setSoftWareDecodeStatusCallBack(SoftWareStatusCallBack callBack);

    public static native void startRecord(boolean isRecordHeight,long fileDescriptor);

    /**
     * 开启视频解码
     * @param width
     * @param hight
     * @param path
     * @param isPlayBack 视频回放的标识符
     * @return
     */
    public static native long startVideoDecode(int width, int hight, String path,boolean isPlayBack);

    /**
     * 释放视频解码资源
     * @param fileDescriptor
     */
    public static native void stopVideoDecode(long fileDescriptor);

    /**
     * 传入待解码的裸流buffer数据
     * @param frameData
     * @param timeStamp
     * @param keyFrame
     * @param audioLen
     * @param fileDescriptor
     */
    public static native void writeVideoBuffer(byte[] frameData,int timeStamp,int keyFrame,int audioLen,long fileDescriptor);
}
