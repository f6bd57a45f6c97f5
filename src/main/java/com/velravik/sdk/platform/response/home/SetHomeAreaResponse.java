package com.velravik.sdk.platform.response.home;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.home.SetHomeAreaRequest;

/**
 * Answer to {@link SetHomeAreaRequest}, parsed by gson: the server sends only code and msg.
 */
public class SetHomeAreaResponse extends BaseResponse {
    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return SetHomeAreaRequest.class;
    }
}
