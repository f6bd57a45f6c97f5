package com.velravik.sdk.platform.response.user;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.user.UserInfoRequest;

/**
 * Answer to {@link UserInfoRequest}, parsed by gson: code and msg of {@link BaseResponse},
 * the data in {@link Body}.
 */
public class UserInfoResponse extends BaseResponse {
    public Body body;

    public Body getBody() {
        return body;
    }

    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return UserInfoRequest.class;
    }

    public static class Body {
        public String user_id;
        public String username;
        public String like_name;
        public String photo_url;
        public String sign;
        public String email;
        public String phone;
    }
}
