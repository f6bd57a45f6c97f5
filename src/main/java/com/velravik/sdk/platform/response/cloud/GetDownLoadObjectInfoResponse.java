package com.velravik.sdk.platform.response.cloud;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.cloud.GetDownLoadObjectInfoRequest;

/**
 * Answer to {@link GetDownLoadObjectInfoRequest}, parsed by gson: code and msg of {@link BaseResponse},
 * the data in {@link Body}.
 */
public class GetDownLoadObjectInfoResponse extends BaseResponse {
    public Body body;

    public Body getBody() {
        return body;
    }

    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return GetDownLoadObjectInfoRequest.class;
    }

    public static class Body {
        public String url;
        public String token;
        public long expire_time;
    }
}
