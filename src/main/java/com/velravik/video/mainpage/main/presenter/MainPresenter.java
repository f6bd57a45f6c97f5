/*
 * Main-page presenter contract: reload the device list remotely, and log out.
 */
package com.velravik.video.mainpage.main.presenter;

import com.velravik.video.base.mvp.IBasePresenter;

public interface MainPresenter extends IBasePresenter {

    void loadDevicesRemote();

    void logout();
}
