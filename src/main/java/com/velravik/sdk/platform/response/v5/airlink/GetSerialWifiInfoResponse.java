package com.velravik.sdk.platform.response.v5.airlink;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.airlink.GetSerialWifiInfoRequest;

/**
 * Answer to {@link GetSerialWifiInfoRequest}, parsed by gson: code and msg of {@link BaseResponse},
 * the data in {@link Body}.
 */
public class GetSerialWifiInfoResponse extends BaseResponse {
    public Body body;

    public Body getBody() {
        return body;
    }

    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return GetSerialWifiInfoRequest.class;
    }

    public static class Body {
        public String serial_wifi_info;
        public String check_code;
    }
}
