package com.velravik.sdk.platform.response.iotdevice;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.iotdevice.InfraredHubDelDeviceRequest;

/**
 * Answer to {@link InfraredHubDelDeviceRequest}, parsed by gson: the server sends only code and msg.
 */
public class InfraredHubDelDeviceResponse extends BaseResponse {
    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return InfraredHubDelDeviceRequest.class;
    }
}
