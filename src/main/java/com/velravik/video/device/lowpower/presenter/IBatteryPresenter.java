/*
 * Fetches the battery status of devices and follows the screen's resume, pause and release.
 */
package com.velravik.video.device.lowpower.presenter;

import com.velravik.video.base.mvp.IBasePresenter;

import java.util.List;

public interface IBatteryPresenter extends IBasePresenter {

    void getBatteryStatusFromPlatform(List<String> deviceIds);

    void onResume();

    void onPause();

    void release();
}
