package com.velravik.sdk.platform.response.v5.userinfo;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.userinfo.UserSetPhotoRequest;

/**
 * Answer to {@link UserSetPhotoRequest}, parsed by gson: the server sends only code and msg.
 */
public class UserSetPhotoResponse extends BaseResponse {
    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return UserSetPhotoRequest.class;
    }
}
