package com.velravik.sdk.platform.response.cloud;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.cloud.ObjectDelRequest;

/**
 * Answer to {@link ObjectDelRequest}, parsed by gson: the server sends only code and msg.
 */
public class ObjectDelResponse extends BaseResponse {
    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return ObjectDelRequest.class;
    }
}
