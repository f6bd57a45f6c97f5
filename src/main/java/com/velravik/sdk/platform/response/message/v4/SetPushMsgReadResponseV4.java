package com.velravik.sdk.platform.response.message.v4;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.message.v4.SetPushMsgReadRequestV4;

/**
 * Answer to {@link SetPushMsgReadRequestV4}, parsed by gson: the server sends only code and msg.
 */
public class SetPushMsgReadResponseV4 extends BaseResponse {
    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return SetPushMsgReadRequestV4.class;
    }
}
