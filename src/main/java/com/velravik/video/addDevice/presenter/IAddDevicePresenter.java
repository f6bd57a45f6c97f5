/*
 * Presenter for adding a device by id: check its status first, then add it with a password.
 */
package com.velravik.video.addDevice.presenter;

import com.velravik.video.base.mvp.IBasePresenter;

public interface IAddDevicePresenter extends IBasePresenter {

    void checkDevStatus(String deviceId);

    void addDevice(String deviceId, String password);
}
