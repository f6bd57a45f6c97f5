package com.velravik.sdk.platform.response.v5.message;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.message.UpdateFaceUserRequestV5;

/**
 * Answer to {@link UpdateFaceUserRequestV5}, parsed by gson: the server sends only code and msg.
 */
public class UpdateFaceUserResponse extends BaseResponse {
    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return UpdateFaceUserRequestV5.class;
    }
}
