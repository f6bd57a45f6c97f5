package com.velravik.sdk.platform.response.user;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.user.UserRegV2Request;

/**
 * Answer to {@link UserRegV2Request}, parsed by gson: code and msg of {@link BaseResponse},
 * the data in {@link Body}.
 */
public class UserRegV2Response extends BaseResponse {
    public Body body;

    public Body getBody() {
        return body;
    }

    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return UserRegV2Request.class;
    }

    public static class Body {
        public int verify_type;
    }
}
