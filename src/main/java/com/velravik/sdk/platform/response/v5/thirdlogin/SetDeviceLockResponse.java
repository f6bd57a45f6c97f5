package com.velravik.sdk.platform.response.v5.thirdlogin;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.thirdlogin.SetDeviceLockRequest;

/**
 * Answer to {@link SetDeviceLockRequest}, parsed by gson: the server sends only code and msg.
 */
public class SetDeviceLockResponse extends BaseResponse {
    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return SetDeviceLockRequest.class;
    }
}
