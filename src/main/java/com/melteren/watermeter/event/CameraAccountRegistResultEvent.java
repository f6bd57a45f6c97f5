/*
 * Event holding whether a camera account registration succeeded, set once by its constructor.
 */
package com.melteren.watermeter.event;

/**
 * 摄像头平台账号注册结果事件
 */
public class CameraAccountRegistResultEvent {
    private boolean success;

    public CameraAccountRegistResultEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
