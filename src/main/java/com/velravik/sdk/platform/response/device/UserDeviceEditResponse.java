package com.velravik.sdk.platform.response.device;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.device.UserDeviceEditRequest;

/**
 * Answer to {@link UserDeviceEditRequest}, parsed by gson: the server sends only code and msg.
 */
public class UserDeviceEditResponse extends BaseResponse {
    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return UserDeviceEditRequest.class;
    }
}
