package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.device.SetDeviceAreaRequest;

/**
 * Answer to {@link SetDeviceAreaRequest}, parsed by gson: the server sends only code and msg.
 */
public class SetDeviceAreaResponse extends BaseResponse {
    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return SetDeviceAreaRequest.class;
    }
}
