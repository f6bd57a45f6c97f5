package com.velravik.sdk.platform.response.v5.userinfo;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.userinfo.UserSetSignRequest;

/**
 * Answer to {@link UserSetSignRequest}, parsed by gson: the server sends only code and msg.
 */
public class UserSetSignResponse extends BaseResponse {
    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return UserSetSignRequest.class;
    }
}
