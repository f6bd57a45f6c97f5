/*
 * Declares two ways to fetch a hub's sub-devices by hub id; the second goes to the server.
 */
package com.velravik.video.hub.model;

import com.velravik.sdk.platform.entity.device.Device;
import java.util.List;
import rx.Observable;

public interface IHubDeviceModel {

    Observable<List<Device>> obtainSubDeviceList(String deviceId);

    Observable<List<Device>> obtainSubDeviceListFromServer(String deviceId);
}
