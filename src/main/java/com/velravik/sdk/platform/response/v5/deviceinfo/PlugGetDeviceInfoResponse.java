package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.deviceinfo.PlugGetDeviceInfoRequest;

/**
 * Answer to {@link PlugGetDeviceInfoRequest}, parsed by gson: code and msg of {@link BaseResponse},
 * the data in {@link Body}.
 */
public class PlugGetDeviceInfoResponse extends BaseResponse {
    public Body body;

    public Body getBody() {
        return body;
    }

    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return PlugGetDeviceInfoRequest.class;
    }

    public static class Body {
        public String device_id;
        public String like_name;
        public int online;
        public int power_state;
        public String rom_version;
    }
}
