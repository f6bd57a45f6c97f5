/*
 * Lists a hub's sub-devices by passing each response entry through the shared DeviceCache. Each
 * sub-device is updated in the cache first and then read back, so the Device objects returned are
 * the cache's objects and not new copies. Calling this method therefore changes the cache state.
 */
package com.velravik.sdk.platform.result.device;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.device.CollectionType;
import com.velravik.sdk.platform.constant.device.Feature;
import com.velravik.sdk.platform.constant.device.NetworkConfigureMethod;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.constant.device.ShareType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.response.device.SubDeviceListResponse;
import com.velravik.video.cache.DeviceCache;

import java.util.ArrayList;
import java.util.List;

public class GetSubDeviceListResult extends PlatformApiResult<SubDeviceListResponse> {

    public GetSubDeviceListResult(SubDeviceListResponse response) {
        super(response);
    }

    /**
     * The hub's sub-devices; each is also put in the device cache, from which they are returned.
     */
    public List<Device> getSubDeviceList() {
        List<Device> devices = new ArrayList<>();
        // A missing body or sub_device_list returns an empty list without touching the cache.
        if (response.getBody() == null || response.getBody().sub_device_list == null) {
            return devices;
        }
        for (SubDeviceListResponse.SubDeviceInfo info : response.getBody().sub_device_list) {
            // The update has to come first: the lookup that follows reads the device by id from
            // the cache, so it sees the data just written.
            DeviceCache.getInstance().updateDevice(info);
            Device device = DeviceCache.getInstance().getDevice(info.device_id);
            // A device that the cache does not return is skipped, so the result can be shorter
            // than sub_device_list.
            if (device != null) {
                devices.add(device);
            }
        }
        return devices;
    }
}
