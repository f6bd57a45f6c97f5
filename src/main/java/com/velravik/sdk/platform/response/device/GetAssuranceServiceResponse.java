package com.velravik.sdk.platform.response.device;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.device.GetAssuranceServiceRequest;

/**
 * Answer to {@link GetAssuranceServiceRequest}, parsed by gson: code and msg of {@link BaseResponse},
 * the data in {@link Body}.
 */
public class GetAssuranceServiceResponse extends BaseResponse {
    public Body body;

    public Body getBody() {
        return body;
    }

    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return GetAssuranceServiceRequest.class;
    }

    public static class Body {
        public String device_id;
        public int assurance_state;
        public long expire_time;
    }
}
