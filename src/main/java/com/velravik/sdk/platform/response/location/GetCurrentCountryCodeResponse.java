package com.velravik.sdk.platform.response.location;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.location.GetCurrentCountryCodeRequest;

/**
 * Answer to {@link GetCurrentCountryCodeRequest}, parsed by gson: code and msg of {@link BaseResponse},
 * the data in {@link Body}.
 */
public class GetCurrentCountryCodeResponse extends BaseResponse {
    public Body body;

    public Body getBody() {
        return body;
    }

    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return GetCurrentCountryCodeRequest.class;
    }

    public static class Body {
        public String country_code;
        public String phone_code;
    }
}
