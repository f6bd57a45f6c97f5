package com.velravik.sdk.platform.response.v5.userinfo;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.userinfo.UserInfosRequest;

import java.util.List;

/**
 * Answer to {@link UserInfosRequest}, parsed by gson: code and msg of {@link BaseResponse},
 * the data in {@link Body}.
 */
public class UserInfosResponse extends BaseResponse {
    public Body body;

    public Body getBody() {
        return body;
    }

    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return UserInfosRequest.class;
    }

    public static class Body {
        public List<UserInfo> user_list;
    }

    public static class UserInfo {
        public String user_id;
        public String username;
        public String nickname;
        public String photo_url;
    }
}
