package com.velravik.sdk.platform.response.v5.userreg;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.reg.UserForgetPwdCheckRequest;

/**
 * Answer to {@link UserForgetPwdCheckRequest}, parsed by gson: the server sends only code and msg.
 */
public class UserForgetPwdCheckResponse extends BaseResponse {
    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return UserForgetPwdCheckRequest.class;
    }
}
