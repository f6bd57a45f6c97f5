package com.velravik.sdk.platform.response.homedevice;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.homedevice.RemoveHomeDeviceRequest;

/**
 * Answer to {@link RemoveHomeDeviceRequest}, parsed by gson: the server sends only code and msg.
 */
public class RemoveHomeDeviceResponse extends BaseResponse {
    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return RemoveHomeDeviceRequest.class;
    }
}
