package com.briririo.cameramodule.callback;

/**
 * describe:监看状态设置监听
 **/

public interface MonitorStatusListener {
    //返回分辨率
    void getFrameSizeFromHWCodec(String device, int mWidth, int mHeight, int video);

    //返回硬解状态
    void getHWUnavailable(String device, int unavailable);
}
