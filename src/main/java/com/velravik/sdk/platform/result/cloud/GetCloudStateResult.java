/*
 * Maps the cloud-state response's cloud_info_list to CloudStateInfo entries in the platform's
 * order. Each numeric cloud_state is turned into a CloudState through CloudState.getCloudState.
 */
package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.cloud.CloudState;
import com.velravik.sdk.platform.entity.cloud.CloudStateInfo;
import com.velravik.sdk.platform.response.cloud.DeviceGetCloudStateResponse;

import java.util.ArrayList;
import java.util.List;

public class GetCloudStateResult extends PlatformApiResult<DeviceGetCloudStateResponse> {

    public GetCloudStateResult(DeviceGetCloudStateResponse response) {
        super(response);
    }

    public List<CloudStateInfo> getCloudStates() {
        List<CloudStateInfo> states = new ArrayList<>();
        // A missing body or list yields an empty list instead of null, so callers can iterate it
        // without a check.
        if (response.getBody() != null && response.getBody().cloud_info_list != null) {
            for (DeviceGetCloudStateResponse.CloudState state : response.getBody().cloud_info_list) {
                states.add(new CloudStateInfo(state.device_id, state.chan_no, CloudState.getCloudState(state.cloud_state)));
            }
        }
        return states;
    }
}
