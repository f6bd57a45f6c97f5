package com.velravik.sdk.platform.response.device;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.device.UserDeviceAddRequest;

/**
 * Answer to {@link UserDeviceAddRequest}, parsed by gson: code and msg of {@link BaseResponse},
 * the data in {@link Body}.
 */
public class UserDeviceAddResponse extends BaseResponse {
    public Body body;

    public Body getBody() {
        return body;
    }

    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return UserDeviceAddRequest.class;
    }

    public static class Body {
        public String device_id;
    }
}
