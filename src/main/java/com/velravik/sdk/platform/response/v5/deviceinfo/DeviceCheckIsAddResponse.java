package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.deviceinfo.DeviceCheckIsAddRequest;

/**
 * Answer to {@link DeviceCheckIsAddRequest}, parsed by gson: code and msg of {@link BaseResponse},
 * the data in {@link Body}.
 */
public class DeviceCheckIsAddResponse extends BaseResponse {
    public Body body;

    public Body getBody() {
        return body;
    }

    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return DeviceCheckIsAddRequest.class;
    }

    public static class Body {
        public String device_id;
        public int added;
        public int online;
        public String owner_name;
    }
}
