package com.velravik.sdk.platform.response.v5.userreg;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.reg.UserForgetPwdRequest;

/**
 * Answer to {@link UserForgetPwdRequest}, parsed by gson: code and msg of {@link BaseResponse},
 * the data in {@link Body}.
 */
public class UserForgetPwdResponse extends BaseResponse {
    public Body body;

    public Body getBody() {
        return body;
    }

    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return UserForgetPwdRequest.class;
    }

    public static class Body {
        public int verify_type;
    }
}
