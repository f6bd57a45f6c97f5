package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.deviceinfo.ListDevLocalUserRequest;

import java.util.List;

/**
 * Answer to {@link ListDevLocalUserRequest}, parsed by gson: code and msg of {@link BaseResponse},
 * the data in {@link Body}.
 */
public class ListDevLocalUserResponse extends BaseResponse {
    public Body body;

    public Body getBody() {
        return body;
    }

    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return ListDevLocalUserRequest.class;
    }

    public static class Body {
        public List<LocalUser> user_list;
    }

    public static class LocalUser {
        public String user_name;
        public int user_type;
    }
}
