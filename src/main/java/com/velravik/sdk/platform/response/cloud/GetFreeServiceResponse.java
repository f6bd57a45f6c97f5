package com.velravik.sdk.platform.response.cloud;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.cloud.GetFreeServiceRequest;

/**
 * Answer to {@link GetFreeServiceRequest}, parsed by gson: code and msg of {@link BaseResponse},
 * the data in {@link Body}.
 */
public class GetFreeServiceResponse extends BaseResponse {
    public Body body;

    public Body getBody() {
        return body;
    }

    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return GetFreeServiceRequest.class;
    }

    public static class Body {
        public int service_type;
        public int storage_days;
        public long expire_time;
    }
}
