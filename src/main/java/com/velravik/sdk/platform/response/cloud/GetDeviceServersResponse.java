package com.velravik.sdk.platform.response.cloud;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.cloud.GetDeviceServersRequest;

import java.util.List;

/**
 * Answer to {@link GetDeviceServersRequest}, parsed by gson: code and msg of {@link BaseResponse},
 * the data in {@link Body}.
 */
public class GetDeviceServersResponse extends BaseResponse {
    public Body body;

    public Body getBody() {
        return body;
    }

    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return GetDeviceServersRequest.class;
    }

    public static class Body {
        public List<ServerInfo> server_list;
    }

    public static class ServerInfo {
        public String ip;
        public int port;
    }
}
