/*
 * Receives cloud state results: device cloud info to show, a signal that loading finished, or an
 * error message.
 */
package com.velravik.video.cloud.view;

import com.velravik.video.base.mvp.IBaseView;
import com.velravik.video.cloud.model.DeviceCloudInfo;

import java.util.List;

public interface CloudStateView extends IBaseView {

    void onShowCloudState(List<DeviceCloudInfo> devices);

    void onShowCloudStateComplete();

    void onLoadCloudStateFailed(String errorMsg);
}
