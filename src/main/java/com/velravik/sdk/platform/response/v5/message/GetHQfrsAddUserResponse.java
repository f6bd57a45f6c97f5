package com.velravik.sdk.platform.response.v5.message;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.message.AddFaceUserRequestV5;

/**
 * Answer to {@link AddFaceUserRequestV5}, parsed by gson: code and msg of {@link BaseResponse},
 * the data in {@link Body}.
 */
public class GetHQfrsAddUserResponse extends BaseResponse {
    public Body body;

    public Body getBody() {
        return body;
    }

    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return AddFaceUserRequestV5.class;
    }

    public static class Body {
        public String face_user_id;
    }
}
