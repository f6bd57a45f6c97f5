package com.velravik.sdk.platform.request.v5.client;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "GetAppManualUrl", sent by
 * ClientServiceInterface.getAppManualUrl (/v5/client?client_id=%1s&token=0.notoken).
 * Gson writes the command and request id of {@link BaseRequest} and the fields of {@link Body} as the JSON body.
 */
public class GetAppManualUrlRequest extends BaseRequest {
    private Body body;

    public GetAppManualUrlRequest(int requestId, String lang) {
        super("GetAppManualUrl", requestId);
        body = new Body();
        body.lang = lang;
    }

    public Body getBody() {
        return body;
    }

    public static class Body {
        public String lang;
    }
}
