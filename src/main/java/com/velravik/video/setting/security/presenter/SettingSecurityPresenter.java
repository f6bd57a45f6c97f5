/*
 * Presenter contract: every call takes a device id and channel number; the two setters also take
 * the AlarmLevel for motion or sound detection.
 */
package com.velravik.video.setting.security.presenter;

import com.velravik.video.base.mvp.IBasePresenter;
import com.velravik.sdk.device.constant.AlarmLevel;

public interface SettingSecurityPresenter extends IBasePresenter {

    void loadData(String deviceId, int chanNo);

    void setMotionDetectionLevel(String deviceId, AlarmLevel alarmLevel, int chanNo);

    void setSoundDetectionLevel(String deviceId, AlarmLevel alarmLevel, int chanNo);
}
