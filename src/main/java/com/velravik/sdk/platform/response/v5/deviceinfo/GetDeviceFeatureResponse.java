package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetDeviceFeatureRequest;

import java.util.List;

/**
 * Answer to {@link GetDeviceFeatureRequest}, parsed by gson: code and msg of {@link BaseResponse},
 * the data in {@link Body}.
 */
public class GetDeviceFeatureResponse extends BaseResponse {
    public Body body;

    public Body getBody() {
        return body;
    }

    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return GetDeviceFeatureRequest.class;
    }

    public static class Body {
        public List<FeatureInfo> device_list;
    }

    public static class FeatureInfo {
        public String device_id;
        public String device_feature;
    }
}
