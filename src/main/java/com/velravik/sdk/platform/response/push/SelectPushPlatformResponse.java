package com.velravik.sdk.platform.response.push;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.push.SelectPushPlatformRequest;

/**
 * Answer to {@link SelectPushPlatformRequest}, parsed by gson: code and msg of {@link BaseResponse},
 * the data in {@link Body}.
 */
public class SelectPushPlatformResponse extends BaseResponse {
    public Body body;

    public Body getBody() {
        return body;
    }

    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return SelectPushPlatformRequest.class;
    }

    public static class Body {
        public int push_platform;
    }
}
