package com.velravik.sdk.platform.response.iotdevice;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.iotdevice.UploadDevicePanoramaRequest;

/**
 * Answer to {@link UploadDevicePanoramaRequest}, parsed by gson: code and msg of {@link BaseResponse},
 * the data in {@link Body}.
 */
public class UploadDevicePanoramaResponse extends BaseResponse {
    public Body body;

    public Body getBody() {
        return body;
    }

    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return UploadDevicePanoramaRequest.class;
    }

    public static class Body {
        public String url;
    }
}
