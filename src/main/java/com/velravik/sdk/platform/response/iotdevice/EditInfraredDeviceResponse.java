package com.velravik.sdk.platform.response.iotdevice;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.iotdevice.EditInfraredDeviceRequest;

/**
 * Answer to {@link EditInfraredDeviceRequest}, parsed by gson: the server sends only code and msg.
 */
public class EditInfraredDeviceResponse extends BaseResponse {
    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return EditInfraredDeviceRequest.class;
    }
}
