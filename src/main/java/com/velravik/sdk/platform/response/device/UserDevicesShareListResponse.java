package com.velravik.sdk.platform.response.device;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.device.UserDevicesShareListRequest;

import java.util.List;

/**
 * Answer to {@link UserDevicesShareListRequest}, parsed by gson: code and msg of {@link BaseResponse},
 * the data in {@link Body}.
 */
public class UserDevicesShareListResponse extends BaseResponse {
    public Body body;

    public Body getBody() {
        return body;
    }

    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return UserDevicesShareListRequest.class;
    }

    public static class Body {
        public List<ShareUser> share_list;
    }

    public static class ShareUser {
        public String user_id;
        public String account;
        public String like_name;
        public long share_time;
    }
}
