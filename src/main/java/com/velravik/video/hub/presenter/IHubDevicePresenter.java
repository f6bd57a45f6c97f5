/*
 * Presenter contract for a hub: load its sub-devices and start or stop pairing.
 */
package com.velravik.video.hub.presenter;

import com.velravik.video.base.mvp.IBasePresenter;

public interface IHubDevicePresenter extends IBasePresenter {

    void loadSubDeviceList();

    void startAddSubDev();

    void stopAddSubDev();
}
