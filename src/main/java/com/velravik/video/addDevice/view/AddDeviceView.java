/*
 * Answers shown while adding a device: add success or failure, and each status check outcome, from
 * added by someone else to an illegal id or a failed check.
 */
package com.velravik.video.addDevice.view;

import com.velravik.video.base.mvp.IBaseView;

public interface AddDeviceView extends IBaseView {

    void onAddDevSuccess();

    void onAddDevFailed(String error);

    void onDeviceAddedByOther(String deviceId, String owner);

    void onDeviceAddedByMyself();

    void onDeviceOffline(String deviceId);

    void onDeviceCanAdd(String deviceId);

    void onDeviceIdIllegal(String error);

    void onDeviceStatusCheckFailed(String error);
}
