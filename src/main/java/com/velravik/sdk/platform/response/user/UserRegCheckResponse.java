package com.velravik.sdk.platform.response.user;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.user.UserRegCheckRequest;

/**
 * Answer to {@link UserRegCheckRequest}, parsed by gson: the server sends only code and msg.
 */
public class UserRegCheckResponse extends BaseResponse {
    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return UserRegCheckRequest.class;
    }
}
