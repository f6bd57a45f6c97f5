/*
 * Starts and stops searching for devices to add.
 */
package com.velravik.video.addDevice.presenter;

import com.velravik.video.base.mvp.IBasePresenter;

public interface ISearchDevPresenter extends IBasePresenter {

    void startSearchDevice();

    void stopSearchDevice();
}
