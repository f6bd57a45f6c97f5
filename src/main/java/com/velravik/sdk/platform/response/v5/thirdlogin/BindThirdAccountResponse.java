package com.velravik.sdk.platform.response.v5.thirdlogin;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.thirdlogin.BindThirdAccountRequest;

/**
 * Answer to {@link BindThirdAccountRequest}, parsed by gson: the server sends only code and msg.
 */
public class BindThirdAccountResponse extends BaseResponse {
    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return BindThirdAccountRequest.class;
    }
}
