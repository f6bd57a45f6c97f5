package com.velravik.sdk.platform.response.app;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.app.AppUpdateCheckRequest;

/**
 * Answer to {@link AppUpdateCheckRequest}, parsed by gson: code and msg of {@link BaseResponse},
 * the data in {@link Body}.
 */
public class AppUpdateCheckResponse extends BaseResponse {
    public Body body;

    public Body getBody() {
        return body;
    }

    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return AppUpdateCheckRequest.class;
    }

    public static class Body {
        public int has_update;
        public String app_version;
        public String download_url;
        public String description;
        public int force_update;
    }
}
