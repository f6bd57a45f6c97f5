package com.velravik.sdk.platform.response.cloud;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.cloud.ObjectModifyRequest;

/**
 * Answer to {@link ObjectModifyRequest}, parsed by gson: the server sends only code and msg.
 */
public class ObjectModifyResponse extends BaseResponse {
    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return ObjectModifyRequest.class;
    }
}
