/*
 * Screen side of a device search: its start and stop, and the information of the devices found.
 */
package com.velravik.video.addDevice.view;

import com.velravik.video.addDevice.entity.DeviceInfoEntity;
import com.velravik.video.base.mvp.IBaseView;

import java.util.List;

public interface ISearchDevView extends IBaseView {

    void onSearchDeviceInfoResultBack(List<DeviceInfoEntity> deviceInfoEntityList);

    void onStartSearchingDevice();

    void onStopSearchingDevice();
}
