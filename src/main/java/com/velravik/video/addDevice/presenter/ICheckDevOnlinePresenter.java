/*
 * Watches for a device to come online, with the progress display started and stopped separately
 * from the check.
 */
package com.velravik.video.addDevice.presenter;

import com.velravik.video.base.mvp.IBasePresenter;

public interface ICheckDevOnlinePresenter extends IBasePresenter {

    void startProgress();

    void stopProgress();

    void startCheckOnlineStatus(String deviceId);

    void stopCheckOnlineStatus();
}
