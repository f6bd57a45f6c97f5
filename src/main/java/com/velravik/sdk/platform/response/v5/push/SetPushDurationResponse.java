package com.velravik.sdk.platform.response.v5.push;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.push.SetPushDurationRequest;

/**
 * Answer to {@link SetPushDurationRequest}, parsed by gson: the server sends only code and msg.
 */
public class SetPushDurationResponse extends BaseResponse {
    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return SetPushDurationRequest.class;
    }
}
