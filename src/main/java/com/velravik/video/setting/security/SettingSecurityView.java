/*
 * View contract: loading show and hide, an error text, and one AlarmLevel each for motion and
 * sound detection.
 */
package com.velravik.video.setting.security;

import com.velravik.video.base.mvp.IBaseView;
import com.velravik.sdk.device.constant.AlarmLevel;

public interface SettingSecurityView extends IBaseView {

    void showLoading();

    void hideLoading();

    void showError(String errorMsg);

    void onGetMotionDetection(AlarmLevel alarmLevel);

    void onGetSoundDetection(AlarmLevel alarmLevel);
}
