/*
 * Supplies the sub-device list of a hub. obtainSubDeviceList merges the locally cached list with a
 * platform service request, so subscribers may receive both a cached value and a server value.
 * obtainSubDeviceListFromServer queries only the server and sorts the result with DeviceHelper
 * before emitting it.
 */
package com.velravik.video.hub.model;

import com.velravik.sdk.Velravik;
import com.velravik.video.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.result.device.GetSubDeviceListResult;
import com.velravik.sdk.utils.device.DeviceHelper;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class HubDeviceModelImpl implements IHubDeviceModel {
    @Override
    public Observable<List<Device>> obtainSubDeviceList(String deviceId) {
        // The cached list is read when this method is called, not when subscribed. merge emits
        // values as they arrive, so the immediate cached list usually comes before the server
        // list. Unlike obtainSubDeviceListFromServer, this server list is not sorted.
        return Observable.merge(Observable.just(DeviceCache.getInstance().getSubDeviceList(deviceId)),
                Velravik.get().getPlatformDeviceService()
                        .getSubDeviceList(1, deviceId)
                        .map(new Func1<GetSubDeviceListResult, List<Device>>() {
                            @Override
                            public List<Device> call(GetSubDeviceListResult getSubDeviceListResult) {
                                return getSubDeviceListResult.getSubDeviceList();
                            }
                        }));
    }


    @Override
    public Observable<List<Device>> obtainSubDeviceListFromServer(String deviceId) {
        return Velravik.get().getPlatformDeviceService()
                .getSubDeviceList(1, deviceId)
                .map(new Func1<GetSubDeviceListResult, List<Device>>() {
                    @Override
                    public List<Device> call(GetSubDeviceListResult getSubDeviceListResult) {
                        List<Device> deviceList = getSubDeviceListResult.getSubDeviceList();
                        // Sorts the server's list in place before it reaches subscribers.
                        DeviceHelper.sortVideoDevice(deviceList, new DeviceHelper.DeviceComparator());
                        return deviceList;
                    }
                });
    }
}
