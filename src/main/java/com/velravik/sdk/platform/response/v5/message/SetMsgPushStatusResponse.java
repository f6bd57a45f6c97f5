package com.velravik.sdk.platform.response.v5.message;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.message.SetMsgPushStatusRequest;

/**
 * Answer to {@link SetMsgPushStatusRequest}, parsed by gson: the server sends only code and msg.
 */
public class SetMsgPushStatusResponse extends BaseResponse {
    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return SetMsgPushStatusRequest.class;
    }
}
