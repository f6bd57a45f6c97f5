package com.velravik.sdk.platform.response.v5.ephone;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.ephone.GetPhonePutInfoRequest;

/**
 * Answer to {@link GetPhonePutInfoRequest}, parsed by gson: code and msg of {@link BaseResponse},
 * the data in {@link Body}.
 */
public class GetPhonePutInfoResponse extends BaseResponse {
    public Body body;

    public Body getBody() {
        return body;
    }

    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return GetPhonePutInfoRequest.class;
    }

    public static class Body {
        public String url;
        public String token;
        public String object_id;
    }
}
