package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetPrivateDeviceConfigRequest;

import java.util.List;

/**
 * Answer to {@link GetPrivateDeviceConfigRequest}, parsed by gson: code and msg of {@link BaseResponse},
 * the data in {@link Body}.
 */
public class GetPrivateDeviceConfigResponse extends BaseResponse {
    public Body body;

    public Body getBody() {
        return body;
    }

    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return GetPrivateDeviceConfigRequest.class;
    }

    public static class Body {
        public String device_id;
        public List<Config> configs;
    }

    public static class Config {
        public String key;
        public String value;
    }
}
