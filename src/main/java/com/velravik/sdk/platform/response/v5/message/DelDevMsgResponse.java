package com.velravik.sdk.platform.response.v5.message;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.message.DelDevMsgRequest;

/**
 * Answer to {@link DelDevMsgRequest}, parsed by gson: the server sends only code and msg.
 */
public class DelDevMsgResponse extends BaseResponse {
    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return DelDevMsgRequest.class;
    }
}
