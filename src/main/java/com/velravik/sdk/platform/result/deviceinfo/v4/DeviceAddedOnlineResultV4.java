/*
 * Turns each device_list entry into a DeviceAddedOnlineInfoV4. The entry says whether the device
 * exists, whether it has already been added, whether it is online, and who owns it. The three
 * numeric states are translated through ExistedState, AddedState and OnlineType; the owner names
 * are copied unchanged.
 */
package com.velravik.sdk.platform.result.deviceinfo.v4;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.deviceinfo.AddedState;
import com.velravik.sdk.platform.constant.deviceinfo.ExistedState;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceAddedOnlineInfoV4;
import com.velravik.sdk.platform.response.deviceinfo.v4.DeviceAddedOnlineResponseV4;

import java.util.ArrayList;
import java.util.List;

public class DeviceAddedOnlineResultV4 extends PlatformApiResult<DeviceAddedOnlineResponseV4> {

    public DeviceAddedOnlineResultV4(DeviceAddedOnlineResponseV4 response) {
        super(response);
    }

    public List<DeviceAddedOnlineInfoV4> getDeviceAddedOnlineInfoList() {
        List<DeviceAddedOnlineInfoV4> list = new ArrayList<>();
        // A missing body or list yields an empty list.
        if (response.getBody() != null && response.getBody().device_list != null) {
            for (DeviceAddedOnlineResponseV4.AddedOnlineInfo item : response.getBody().device_list) {
                DeviceAddedOnlineInfoV4 info = new DeviceAddedOnlineInfoV4();
                info.setDeviceId(item.device_id);
                // existed, added and online are each mapped by their own lookup method rather than
                // stored as raw numbers.
                info.setExistedState(ExistedState.getExistedState(item.existed));
                info.setAddedState(AddedState.getAddedState(item.added));
                info.setOnlineType(OnlineType.getOnlineType(item.online));
                info.setOwnerName(item.owner_name);
                info.setOwnerLikeName(item.owner_like_name);
                list.add(info);
            }
        }
        return list;
    }
}
