package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.deviceinfo.SetSuspendRequest;

/**
 * Answer to {@link SetSuspendRequest}, parsed by gson: the server sends only code and msg.
 */
public class SetSuspendResponse extends BaseResponse {
    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return SetSuspendRequest.class;
    }
}
