package com.velravik.sdk.platform.response.v5.message;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.message.DeleteFaceUserRequestV5;

/**
 * Answer to {@link DeleteFaceUserRequestV5}, parsed by gson: the server sends only code and msg.
 */
public class DeleteFaceUserResponse extends BaseResponse {
    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return DeleteFaceUserRequestV5.class;
    }
}
