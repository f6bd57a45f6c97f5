/*
 * Main-page view contract: error, empty and device-list pages, error text, a loading indicator,
 * and a text describing the logout state.
 */
package com.velravik.video.mainpage.main.view;

import com.velravik.video.base.mvp.IBaseView;
import com.velravik.sdk.platform.entity.device.Device;
import java.util.List;

public interface MainView extends IBaseView {

    void showErrorPage();

    void showEmptyPage();

    void showDeviceListPage(List<Device> deviceList);

    void showError(String msg);

    void showLoading();

    void hideLoading();

    void notifyLogoutState(String stateDescribe);
}
