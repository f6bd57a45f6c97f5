package com.velravik.sdk.platform.response.iotdevice;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.iotdevice.GetDeviceCustomDataRequest;

/**
 * Answer to {@link GetDeviceCustomDataRequest}, parsed by gson: code and msg of {@link BaseResponse},
 * the data in {@link Body}.
 */
public class GetDeviceCustomDataResponse extends BaseResponse {
    public Body body;

    public Body getBody() {
        return body;
    }

    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return GetDeviceCustomDataRequest.class;
    }

    public static class Body {
        public String device_id;
        public String data_key;
        public String data;
    }
}
