package com.velravik.sdk.platform.response.cloud;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.cloud.BindServiceToDeviceRequest;

/**
 * Answer to {@link BindServiceToDeviceRequest}, parsed by gson: the server sends only code and msg.
 */
public class BindServiceToDeviceResponse extends BaseResponse {
    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return BindServiceToDeviceRequest.class;
    }
}
