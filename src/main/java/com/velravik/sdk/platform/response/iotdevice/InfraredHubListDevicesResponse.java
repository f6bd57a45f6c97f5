package com.velravik.sdk.platform.response.iotdevice;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.iotdevice.InfraredHubListDevicesRequest;

import java.util.List;

/**
 * Answer to {@link InfraredHubListDevicesRequest}, parsed by gson: code and msg of {@link BaseResponse},
 * the data in {@link Body}.
 */
public class InfraredHubListDevicesResponse extends BaseResponse {
    public Body body;

    public Body getBody() {
        return body;
    }

    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return InfraredHubListDevicesRequest.class;
    }

    public static class Body {
        public String hub_id;
        public List<InfraredDevice> device_list;
    }

    public static class InfraredDevice {
        public String device_id;
        public int device_type;
        public String name;
        public String brand;
    }
}
