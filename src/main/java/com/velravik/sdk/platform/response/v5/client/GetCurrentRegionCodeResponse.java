package com.velravik.sdk.platform.response.v5.client;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.client.GetCurrentRegionCodeRequest;

/**
 * Answer to {@link GetCurrentRegionCodeRequest}, parsed by gson: code and msg of {@link BaseResponse},
 * the data in {@link Body}.
 */
public class GetCurrentRegionCodeResponse extends BaseResponse {
    public Body body;

    public Body getBody() {
        return body;
    }

    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return GetCurrentRegionCodeRequest.class;
    }

    public static class Body {
        public String region_code;
    }
}
