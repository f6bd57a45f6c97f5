/*
 * Presenter contract that loads a device's time settings and sets its time and time zone.
 */
package com.velravik.video.setting.time.presenter;

import com.velravik.video.base.mvp.IBasePresenter;

public interface TimeSettingPresenter extends IBasePresenter {

    void loadData(String devUuid);

    void setTime(String devUuid, long nowTime, String timeZoneId);
}
