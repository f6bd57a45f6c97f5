/*
 * Presenter contract: each of its three operations takes a device id and a channel number.
 */
package com.velravik.video.setting.init.presenter;

import com.velravik.video.base.mvp.IBasePresenter;

public interface InitDevicePresenter extends IBasePresenter {

    void restartDevice(String deviceId, int channel);

    void formatSd(String deviceId, int channel);

    void reset(String deviceId, int channel);
}
