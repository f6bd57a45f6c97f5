package com.velravik.sdk.platform.response.v5.client;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.client.GetPosInfoRequest;

/**
 * Answer to {@link GetPosInfoRequest}, parsed by gson: code and msg of {@link BaseResponse},
 * the data in {@link Body}.
 */
public class GetPosInfoResponse extends BaseResponse {
    public Body body;

    public Body getBody() {
        return body;
    }

    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return GetPosInfoRequest.class;
    }

    public static class Body {
        public String country_code;
        public String ip;
    }
}
