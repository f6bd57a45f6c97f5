package com.velravik.sdk.platform.response.user;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.user.UserAuthRequest;

/**
 * Answer to {@link UserAuthRequest}, parsed by gson: code and msg of {@link BaseResponse},
 * the data in {@link Body}.
 */
public class UserAuthResponse extends BaseResponse {
    public Body body;

    public Body getBody() {
        return body;
    }

    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return UserAuthRequest.class;
    }

    public static class Body {
        public String user_id;
        public String user_token;
        public String username;
        public String like_name;
    }
}
