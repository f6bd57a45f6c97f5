/*
 * Receives per-frame timing data: frame order, frame rate, two bytes and a frame time.
 */
package com.briririo.cameramodule.callback;

public interface TimeLineCallBack {

    void getFrameTimeInmillis(int frameOrder, float frameRate,byte byteA,byte byteB,int frameTime);

}
