/*
 * Loads the cloud plan state of a list of devices for the cloud state view.
 */
package com.velravik.video.cloud.presenter;

import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.base.mvp.IBasePresenter;

import java.util.List;

public interface CloudStatePresenter extends IBasePresenter {

    void loadCloudState(List<Device> deviceList);
}
