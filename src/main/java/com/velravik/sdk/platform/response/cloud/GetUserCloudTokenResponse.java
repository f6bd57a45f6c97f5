package com.velravik.sdk.platform.response.cloud;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.cloud.GetUserCloudTokenRequest;

import java.util.List;

/**
 * Answer to {@link GetUserCloudTokenRequest}, parsed by gson: code and msg of {@link BaseResponse},
 * the data in {@link Body}.
 */
public class GetUserCloudTokenResponse extends BaseResponse {
    public Body body;

    public Body getBody() {
        return body;
    }

    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return GetUserCloudTokenRequest.class;
    }

    public static class Body {
        public List<CloudToken> cloud_tokens;
    }

    public static class CloudToken {
        public String device_id;
        public int chan_no;
        public String key_id;
        public String key_secret;
        public String token;
        public long expire_time;
    }
}
