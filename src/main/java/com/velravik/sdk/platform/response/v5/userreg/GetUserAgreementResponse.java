package com.velravik.sdk.platform.response.v5.userreg;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.reg.GetUserAgreementRequest;

/**
 * Answer to {@link GetUserAgreementRequest}, parsed by gson: code and msg of {@link BaseResponse},
 * the data in {@link Body}.
 */
public class GetUserAgreementResponse extends BaseResponse {
    public Body body;

    public Body getBody() {
        return body;
    }

    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return GetUserAgreementRequest.class;
    }

    public static class Body {
        public String agreement_ver;
        public String agreement_url;
        public String agreement_term_url;
        public String agreement_privacy_url;
        public String region_code;
        public String phone_code;
    }
}
