package com.velravik.sdk.platform.request.v5.userinfo;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "UserAgreementCheck", sent by
 * AccountServiceInterface.userAgreementCheck (/v5/user?client_id=%1s&token=).
 * Gson writes the command and request id of {@link BaseRequest} and the fields of {@link Body} as the JSON body.
 */
public class UserAgreementCheckRequest extends BaseRequest {
    private Body body;

    public UserAgreementCheckRequest(int requestId, String lang) {
        super("UserAgreementCheck", requestId);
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
