package com.velravik.sdk.platform.response.v5.thirdlogin;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.thirdlogin.AccountComplaintRequest;

/**
 * Answer to {@link AccountComplaintRequest}, parsed by gson: the server sends only code and msg.
 */
public class AccountComplaintResponse extends BaseResponse {
    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return AccountComplaintRequest.class;
    }
}
