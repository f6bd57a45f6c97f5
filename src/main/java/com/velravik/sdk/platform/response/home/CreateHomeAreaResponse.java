package com.velravik.sdk.platform.response.home;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.home.CreateHomeAreaRequest;

/**
 * Answer to {@link CreateHomeAreaRequest}, parsed by gson: code and msg of {@link BaseResponse},
 * the data in {@link Body}.
 */
public class CreateHomeAreaResponse extends BaseResponse {
    public Body body;

    public Body getBody() {
        return body;
    }

    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return CreateHomeAreaRequest.class;
    }

    public static class Body {
        public String area_id;
    }
}
