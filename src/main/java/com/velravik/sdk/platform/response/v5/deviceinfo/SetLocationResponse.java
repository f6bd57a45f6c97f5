package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.deviceinfo.SetLocationRequest;

/**
 * Answer to {@link SetLocationRequest}, parsed by gson: the server sends only code and msg.
 */
public class SetLocationResponse extends BaseResponse {
    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return SetLocationRequest.class;
    }
}
