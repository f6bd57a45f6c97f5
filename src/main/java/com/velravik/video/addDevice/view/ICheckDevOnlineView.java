/*
 * Shows the progress of waiting for a device to come online, and the result.
 */
package com.velravik.video.addDevice.view;

import com.velravik.video.base.mvp.IBaseView;

public interface ICheckDevOnlineView extends IBaseView {

    void onDevOnlineProgress(int process);

    void onDevIsOnline(String deviceId);

    void onDevOnlineFailed(String deviceId);
}
