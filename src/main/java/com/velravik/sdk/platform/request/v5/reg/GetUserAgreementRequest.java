package com.velravik.sdk.platform.request.v5.reg;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "GetUserAgreement", sent by
 * AccountServiceInterface.getUserAgreement (/v5/user?client_id=%1s&token=0.notoken).
 * Gson writes the command and request id of {@link BaseRequest} and the fields of {@link Body} as the JSON body.
 */
public class GetUserAgreementRequest extends BaseRequest {
    private Body body;

    public GetUserAgreementRequest(int requestId, String lang) {
        super("GetUserAgreement", requestId);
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
