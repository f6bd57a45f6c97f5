/*
 * Reports whether playback really started, as one boolean.
 */
package com.briririo.cameramodule.callback;

/**
 * 回调，表示真正播放了
 *
 */

public interface IPlayStatusCallBack {
    void playResponse(boolean iSucess);
}
