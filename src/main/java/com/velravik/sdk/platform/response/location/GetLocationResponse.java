package com.velravik.sdk.platform.response.location;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.location.GetLocationRequest;

/**
 * Answer to {@link GetLocationRequest}, parsed by gson: code and msg of {@link BaseResponse},
 * the data in {@link Body}.
 */
public class GetLocationResponse extends BaseResponse {
    public Body body;

    public Body getBody() {
        return body;
    }

    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return GetLocationRequest.class;
    }

    public static class Body {
        public String country_code;
        public String province;
        public String city;
    }
}
