package com.velravik.sdk.platform.request.push;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "ReportPushMetaData", sent by
 * PushServiceInterface.reportPushMetaData (/v5/user?client_id=%1s&token=).
 * Gson writes the command and request id of {@link BaseRequest} and the fields of {@link Body} as the JSON body.
 */
public class ReportPushMetaDataRequest extends BaseRequest {
    private Body body;

    public ReportPushMetaDataRequest(int requestId, int pushPlatform, String pushToken, String appVersion) {
        super("ReportPushMetaData", requestId);
        body = new Body();
        body.push_platform = pushPlatform;
        body.push_token = pushToken;
        body.app_version = appVersion;
    }

    public Body getBody() {
        return body;
    }

    public static class Body {
        public int push_platform;
        public String push_token;
        public String app_version;
    }
}
