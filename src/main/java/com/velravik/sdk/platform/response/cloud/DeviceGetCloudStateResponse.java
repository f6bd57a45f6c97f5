package com.velravik.sdk.platform.response.cloud;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.cloud.DeviceGetCloudStateRequest;

import java.util.List;

/**
 * Answer to {@link DeviceGetCloudStateRequest}, parsed by gson: code and msg of {@link BaseResponse},
 * the data in {@link Body}.
 */
public class DeviceGetCloudStateResponse extends BaseResponse {
    public Body body;

    public Body getBody() {
        return body;
    }

    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return DeviceGetCloudStateRequest.class;
    }

    public static class Body {
        public List<CloudState> cloud_info_list;
    }

    public static class CloudState {
        public String device_id;
        public int chan_no;
        public int cloud_state;
    }
}
