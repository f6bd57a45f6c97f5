package com.velravik.sdk.platform.request.v5.userlogin;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "AppDidUpdate", sent by
 * AccountServiceInterface.updateAppDid (/v5/user?client_id=%1s&token=).
 * Gson writes the command and request id of {@link BaseRequest} and the fields of {@link Body} as the JSON body.
 */
public class AppDidUpdateRequest extends BaseRequest {
    private Body body;

    public AppDidUpdateRequest(int requestId, String appDid) {
        super("AppDidUpdate", requestId);
        body = new Body();
        body.app_did = appDid;
    }

    public Body getBody() {
        return body;
    }

    /**
     * The call is refused before it is sent when app_did is missing.
     */
    @Override
    public boolean verifyParameters() {
        return body != null
                && notEmpty(body.app_did);
    }

    public static class Body {
        public String app_did;
    }
}
