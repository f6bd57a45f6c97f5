/*
 * Presenter contract: loadWarningMessage takes a device id, a time and a count; checkCloudInfo
 * takes only the device id.
 */
package com.velravik.video.message.presenter;

import com.velravik.video.base.mvp.IBasePresenter;

public interface DeviceMsgPresenter extends IBasePresenter {

    void loadWarningMessage(String device_id, long gmtTime, int count);

    void checkCloudInfo(String device_id);
}
