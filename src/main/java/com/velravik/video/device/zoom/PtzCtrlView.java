/*
 * Callbacks through which a pan-tilt-zoom presenter reports whether a command succeeded or failed.
 */
package com.velravik.video.device.zoom;

public interface PtzCtrlView {

    void ptzCtrlSucess();

    void ptzCtrlFail();
}
