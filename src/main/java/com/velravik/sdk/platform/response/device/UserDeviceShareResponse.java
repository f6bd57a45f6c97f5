package com.velravik.sdk.platform.response.device;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.device.UserDeviceShareRequest;

/**
 * Answer to {@link UserDeviceShareRequest}, parsed by gson: the server sends only code and msg.
 */
public class UserDeviceShareResponse extends BaseResponse {
    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return UserDeviceShareRequest.class;
    }
}
