/*
 * Listener for the SurfaceView's available, change, destroy and update events.
 */
package com.briririo.api;

//SurfaceView状态变化的监听对象
public interface SurfaceStatusCallBack {

    void surfaceAvailable();
    void surfaceChange();
    void surfaceDestroy();
    void surfaceUpdate();

}
