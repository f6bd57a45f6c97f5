package com.velravik.sdk.platform.response.device;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.device.UserDeleteSharedDevRequest;

/**
 * Answer to {@link UserDeleteSharedDevRequest}, parsed by gson: the server sends only code and msg.
 */
public class UserDeleteSharedDevResponse extends BaseResponse {
    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return UserDeleteSharedDevRequest.class;
    }
}
