package com.velravik.sdk.platform.response.v5.thirdlogin;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.thirdlogin.ConnectEmailOrPhoneRequest;

/**
 * Answer to {@link ConnectEmailOrPhoneRequest}, parsed by gson: code and msg of {@link BaseResponse},
 * the data in {@link Body}.
 */
public class ConnectEmailOrPhoneResponse extends BaseResponse {
    public Body body;

    public Body getBody() {
        return body;
    }

    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return ConnectEmailOrPhoneRequest.class;
    }

    public static class Body {
        public String user_id;
        public String access_token;
        public String refresh_token;
        public long expire_time;
    }
}
