package com.velravik.sdk.platform.response.v5.push;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.push.GetPushDurationRequest;

/**
 * Answer to {@link GetPushDurationRequest}, parsed by gson: code and msg of {@link BaseResponse},
 * the data in {@link Body}.
 */
public class GetPushDurationResponse extends BaseResponse {
    public Body body;

    public Body getBody() {
        return body;
    }

    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return GetPushDurationRequest.class;
    }

    public static class Body {
        public String start_time;
        public String end_time;
    }
}
