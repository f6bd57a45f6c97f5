package com.velravik.sdk.platform.response.v5.airlink;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.airlink.GetWifiDevicesRequest;

import java.util.List;

/**
 * Answer to {@link GetWifiDevicesRequest}, parsed by gson: code and msg of {@link BaseResponse},
 * the data in {@link Body}.
 */
public class GetWifiDevicesResponse extends BaseResponse {
    public Body body;

    public Body getBody() {
        return body;
    }

    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return GetWifiDevicesRequest.class;
    }

    public static class Body {
        public List<String> device_ids;
    }
}
