package com.velravik.sdk.platform.response.cloud;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.cloud.GetPayWebServersRequest;

import java.util.List;

/**
 * Answer to {@link GetPayWebServersRequest}, parsed by gson: code and msg of {@link BaseResponse},
 * the data in {@link Body}.
 */
public class GetPayWebServersResponse extends BaseResponse {
    public Body body;

    public Body getBody() {
        return body;
    }

    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return GetPayWebServersRequest.class;
    }

    public static class Body {
        public List<PayServer> pay_servers;
    }

    public static class PayServer {
        public String scheme;
        public String ip;
        public int port;
    }
}
