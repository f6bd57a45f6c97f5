package com.velravik.sdk.platform.response.deviceinfo.v4;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.deviceinfo.v4.DeviceFeatureRequestV4;

import java.util.List;

/**
 * Answer to {@link DeviceFeatureRequestV4}, parsed by gson: code and msg of {@link BaseResponse},
 * the data in {@link Body}.
 */
public class DeviceFeatureResponseV4 extends BaseResponse {
    public Body body;

    public Body getBody() {
        return body;
    }

    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return DeviceFeatureRequestV4.class;
    }

    public static class Body {
        public List<FeatureInfo> device_list;
    }

    public static class FeatureInfo {
        public String device_id;
        public String device_feature;
    }
}
