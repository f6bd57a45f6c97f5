package com.velravik.sdk.platform.response.cloud;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.cloud.UserOrderCloudAddRequest;

/**
 * Answer to {@link UserOrderCloudAddRequest}, parsed by gson: code and msg of {@link BaseResponse},
 * the data in {@link Body}.
 */
public class UserOrderCloudAddResponse extends BaseResponse {
    public Body body;

    public Body getBody() {
        return body;
    }

    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return UserOrderCloudAddRequest.class;
    }

    public static class Body {
        public String order_id;
        public String task_id;
    }
}
