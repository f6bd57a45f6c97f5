package com.velravik.sdk.platform.response.homedevice;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.homedevice.AddHomeDeviceRequest;

/**
 * Answer to {@link AddHomeDeviceRequest}, parsed by gson: the server sends only code and msg.
 */
public class AddHomeDeviceResponse extends BaseResponse {
    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return AddHomeDeviceRequest.class;
    }
}
