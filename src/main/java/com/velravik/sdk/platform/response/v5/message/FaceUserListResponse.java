package com.velravik.sdk.platform.response.v5.message;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.message.GetFaceListRequestV5;

import java.util.List;

/**
 * Answer to {@link GetFaceListRequestV5}, parsed by gson: code and msg of {@link BaseResponse},
 * the data in {@link Body}.
 */
public class FaceUserListResponse extends BaseResponse {
    public Body body;

    public Body getBody() {
        return body;
    }

    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return GetFaceListRequestV5.class;
    }

    public static class Body {
        public List<FaceUser> face_users;
    }

    public static class FaceUser {
        public String face_user_id;
        public String user_name;
        public String face_url;
    }
}
