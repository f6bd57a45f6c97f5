package com.velravik.sdk.platform.response.v5.userlogin;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.userlogin.UserLogoutRequest;

/**
 * Answer to {@link UserLogoutRequest}, parsed by gson: the server sends only code and msg.
 */
public class UserLogoutResponse extends BaseResponse {
    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return UserLogoutRequest.class;
    }
}
