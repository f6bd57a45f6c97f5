package com.velravik.sdk.platform.response.v5.message;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.message.SetSysMsgReadRequestV5;

/**
 * Answer to {@link SetSysMsgReadRequestV5}, parsed by gson: the server sends only code and msg.
 */
public class SetSysMsgReadResponseV5 extends BaseResponse {
    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return SetSysMsgReadRequestV5.class;
    }
}
