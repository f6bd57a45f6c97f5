package com.velravik.sdk.platform.response.user;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.user.UserForgetPwdCheckRequest;

/**
 * Answer to {@link UserForgetPwdCheckRequest}, parsed by gson: the server sends only code and msg.
 */
public class UserForgetPwdCheckResponse extends BaseResponse {
    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return UserForgetPwdCheckRequest.class;
    }
}
