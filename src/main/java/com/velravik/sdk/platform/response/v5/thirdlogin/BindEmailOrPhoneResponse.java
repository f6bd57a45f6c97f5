package com.velravik.sdk.platform.response.v5.thirdlogin;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.thirdlogin.BindEmailOrPhoneRequest;

/**
 * Answer to {@link BindEmailOrPhoneRequest}, parsed by gson: the server sends only code and msg.
 */
public class BindEmailOrPhoneResponse extends BaseResponse {
    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return BindEmailOrPhoneRequest.class;
    }
}
