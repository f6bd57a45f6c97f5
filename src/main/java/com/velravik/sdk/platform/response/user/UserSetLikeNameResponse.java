package com.velravik.sdk.platform.response.user;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.user.UserSetLikeNameRequest;

/**
 * Answer to {@link UserSetLikeNameRequest}, parsed by gson: the server sends only code and msg.
 */
public class UserSetLikeNameResponse extends BaseResponse {
    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return UserSetLikeNameRequest.class;
    }
}
