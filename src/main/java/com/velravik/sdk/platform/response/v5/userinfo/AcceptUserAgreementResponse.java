package com.velravik.sdk.platform.response.v5.userinfo;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.userinfo.AcceptUserAgreementRequest;

/**
 * Answer to {@link AcceptUserAgreementRequest}, parsed by gson: the server sends only code and msg.
 */
public class AcceptUserAgreementResponse extends BaseResponse {
    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return AcceptUserAgreementRequest.class;
    }
}
