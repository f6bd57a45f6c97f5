package com.velravik.sdk.platform.response.device;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.device.UserGetLikeRequest;

import java.util.List;

/**
 * Answer to {@link UserGetLikeRequest}, parsed by gson: code and msg of {@link BaseResponse},
 * the data in {@link Body}.
 */
public class UserGetLikeResponse extends BaseResponse {
    public Body body;

    public Body getBody() {
        return body;
    }

    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return UserGetLikeRequest.class;
    }

    public static class Body {
        public List<String> device_ids;
    }
}
