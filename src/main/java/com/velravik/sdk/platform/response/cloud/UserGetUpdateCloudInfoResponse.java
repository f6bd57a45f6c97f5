package com.velravik.sdk.platform.response.cloud;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.cloud.UserGetUpdateCloudInfoRequest;

import java.util.List;

/**
 * Answer to {@link UserGetUpdateCloudInfoRequest}, parsed by gson: code and msg of {@link BaseResponse},
 * the data in {@link Body}.
 */
public class UserGetUpdateCloudInfoResponse extends BaseResponse {
    public Body body;

    public Body getBody() {
        return body;
    }

    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return UserGetUpdateCloudInfoRequest.class;
    }

    public static class Body {
        public List<UpdateInfo> update_list;
    }

    public static class UpdateInfo {
        public String service_id;
        public String service_name;
        public double price;
        public String currency;
    }
}
