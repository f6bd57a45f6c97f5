package com.velravik.sdk.platform.response.homedevice;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.homedevice.SetHomeDeviceRequest;

/**
 * Answer to {@link SetHomeDeviceRequest}, parsed by gson: the server sends only code and msg.
 */
public class SetHomeDeviceResponse extends BaseResponse {
    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return SetHomeDeviceRequest.class;
    }
}
