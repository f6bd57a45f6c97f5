package com.velravik.sdk.platform.request.v5.client;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "AppUpdateCheck", sent by
 * ClientServiceInterface.appUpdateCheck (/v5/client?client_id=%1s&token=0.notoken).
 * Gson writes the command and request id of {@link BaseRequest} and the fields of {@link Body} as the JSON body.
 */
public class AppUpdateCheckRequest extends BaseRequest {
    private Body body;

    public AppUpdateCheckRequest(int requestId, int appType, String appVersion, String lang) {
        super("AppUpdateCheck", requestId);
        body = new Body();
        body.app_type = appType;
        body.app_version = appVersion;
        body.lang = lang;
    }

    public Body getBody() {
        return body;
    }

    public static class Body {
        public int app_type;
        public String app_version;
        public String lang;
    }
}
