/*
 * Builds a DeviceBaseInfo for each device_list entry, with the alias, serial, factory and
 * product-model names, photo path and ROM versions. It also sets an upgrade flag and the product
 * types decoded from class_code. The list keeps the platform's order.
 */
package com.velravik.sdk.platform.result.deviceinfo.v4;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceBaseInfo;
import com.velravik.sdk.platform.response.deviceinfo.v4.DeviceBaseInfoResponseV4;

import java.util.ArrayList;
import java.util.List;

public class DeviceBaseInfoResultV4 extends PlatformApiResult<DeviceBaseInfoResponseV4> {

    public DeviceBaseInfoResultV4(DeviceBaseInfoResponseV4 response) {
        super(response);
    }

    public List<DeviceBaseInfo> getDeviceBaseInfoList() {
        List<DeviceBaseInfo> list = new ArrayList<>();
        // A missing body or list yields an empty list.
        if (response.getBody() != null && response.getBody().device_list != null) {
            for (DeviceBaseInfoResponseV4.BaseInfo item : response.getBody().device_list) {
                DeviceBaseInfo info = new DeviceBaseInfo();
                info.setDeviceId(item.device_id);
                // The platform's like_name fills the alias.
                info.setAlias(item.like_name);
                info.setSn(item.sn);
                info.setFactoryName(item.factory_name);
                info.setProductMode(item.product_mode);
                info.setPhotoPath(item.photo_path);
                info.setRomVersion(item.rom_version);
                info.setNewestRomVersion(item.newest_rom_version);
                // Only need_upgrade equal to 1 sets the flag; any other value leaves it false.
                info.setNeedUpgrade(item.need_upgrade == 1);
                // class_code is decoded by ProductType and can produce several types.
                info.setProductTypes(ProductType.handleDeviceProductCodeArg(item.class_code));
                list.add(info);
            }
        }
        return list;
    }
}
