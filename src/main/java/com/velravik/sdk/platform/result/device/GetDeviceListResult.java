/*
 * Converts a device-list response into Device objects, one per device_list entry. Numeric and
 * coded fields are translated through the constant helpers: collection, get, online and share
 * types, product types from class_code, network-configure methods and features. getTotal reads the
 * count field that the platform reports.
 */
package com.velravik.sdk.platform.result.device;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.device.CollectionType;
import com.velravik.sdk.platform.constant.device.Feature;
import com.velravik.sdk.platform.constant.device.GetType;
import com.velravik.sdk.platform.constant.device.NetworkConfigureMethod;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.constant.device.ShareType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.response.device.UserDeviceListResponse;

import java.util.ArrayList;
import java.util.List;

public class GetDeviceListResult extends PlatformApiResult<UserDeviceListResponse> {

    public GetDeviceListResult(UserDeviceListResponse response) {
        super(response);
    }

    /**
     * Returns 0 when the body is missing, so a failed or empty answer reads as having no devices.
     */
    public int getTotal() {
        return response.getBody() == null ? 0 : response.getBody().total;
    }

    /**
     * The devices of this page, in the platform's order.
     */
    public List<Device> getDeviceList() {
        List<Device> devices = new ArrayList<>();
        // A missing body or device_list yields an empty list rather than null.
        if (response.getBody() == null || response.getBody().device_list == null) {
            return devices;
        }
        for (UserDeviceListResponse.DeviceInfo info : response.getBody().device_list) {
            Device device = new Device();
            device.setDeviceId(info.device_id);
            // The platform's like_name becomes the alias.
            device.setAlias(info.like_name);
            device.setSn(info.sn);
            // is_like selects the collection type.
            device.setCollectionType(CollectionType.getCollectionType(info.is_like));
            device.setGetType(GetType.getGetType(info.get_type));
            device.setIp(info.ipaddr);
            device.setOnlineType(OnlineType.getOnlineType(info.online));
            device.setOwnerAccount(info.owner_name);
            device.setOwnerAlias(info.owner_like_name);
            device.setShareType(ShareType.getShareType(info.share_type));
            // One class_code value can map to several product types, which is why a list is
            // stored.
            device.setProductTypes(ProductType.handleDeviceProductCodeArg(info.class_code));
            device.setChannelNum(info.channel_num);
            device.setLocation(info.location);
            // sup_netset and device_feature go through their helpers to become the supported
            // configure methods and the features.
            device.setSupportNetworkConfigureMethods(NetworkConfigureMethod.handleDeviceNetworkConfigure(info.sup_netset));
            device.setFeatures(Feature.handlerDeviceFeatures(info.device_feature));
            device.setHubDeviceId(info.hub_id);
            devices.add(device);
        }
        return devices;
    }
}
