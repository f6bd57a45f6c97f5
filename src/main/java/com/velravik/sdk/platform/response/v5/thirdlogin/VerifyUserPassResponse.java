package com.velravik.sdk.platform.response.v5.thirdlogin;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.thirdlogin.VerifyUserPassRequset;

/**
 * Answer to {@link VerifyUserPassRequset}, parsed by gson: the server sends only code and msg.
 */
public class VerifyUserPassResponse extends BaseResponse {
    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return VerifyUserPassRequset.class;
    }
}
