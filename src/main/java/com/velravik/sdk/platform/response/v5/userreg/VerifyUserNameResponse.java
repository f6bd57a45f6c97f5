package com.velravik.sdk.platform.response.v5.userreg;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.reg.VerifyUserNameRequest;

/**
 * Answer to {@link VerifyUserNameRequest}, parsed by gson: the server sends only code and msg.
 */
public class VerifyUserNameResponse extends BaseResponse {
    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return VerifyUserNameRequest.class;
    }
}
