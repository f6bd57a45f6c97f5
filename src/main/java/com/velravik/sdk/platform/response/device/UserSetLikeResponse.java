package com.velravik.sdk.platform.response.device;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.device.UserSetLikeRequest;

/**
 * Answer to {@link UserSetLikeRequest}, parsed by gson: the server sends only code and msg.
 */
public class UserSetLikeResponse extends BaseResponse {
    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return UserSetLikeRequest.class;
    }
}
