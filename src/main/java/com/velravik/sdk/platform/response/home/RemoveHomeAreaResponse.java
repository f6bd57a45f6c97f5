package com.velravik.sdk.platform.response.home;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.home.RemoveHomeAreaRequest;

/**
 * Answer to {@link RemoveHomeAreaRequest}, parsed by gson: the server sends only code and msg.
 */
public class RemoveHomeAreaResponse extends BaseResponse {
    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return RemoveHomeAreaRequest.class;
    }
}
