package com.velravik.sdk.platform.response.iotdevice;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.iotdevice.SetDeviceCustomDataRequest;

/**
 * Answer to {@link SetDeviceCustomDataRequest}, parsed by gson: the server sends only code and msg.
 */
public class SetDeviceCustomDataResponse extends BaseResponse {
    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return SetDeviceCustomDataRequest.class;
    }
}
