package com.velravik.sdk.platform.response.v5.userinfo;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.userinfo.UserSetLikeNameRequest;

/**
 * Answer to {@link UserSetLikeNameRequest}, parsed by gson: the server sends only code and msg.
 */
public class UserSetLikeNameResponse extends BaseResponse {
    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return UserSetLikeNameRequest.class;
    }
}
