/*
 * Presenter contract that loads the time zone data of one device by its id.
 */
package com.velravik.video.setting.time.devicezone.presenter;

import com.velravik.video.base.mvp.IBasePresenter;

public interface DeviceTimeZonePresenter extends IBasePresenter {

    void loadData(String devId);
}
