package com.velravik.sdk.platform.request.v5.userinfo;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "AcceptUserAgreement", sent by
 * AccountServiceInterface.acceptUserAgreement (/v5/user?client_id=%1s&token=).
 * Gson writes the command and request id of {@link BaseRequest} and the fields of {@link Body} as the JSON body.
 */
public class AcceptUserAgreementRequest extends BaseRequest {
    private Body body;

    public AcceptUserAgreementRequest(int requestId, String agreementVersion) {
        super("AcceptUserAgreement", requestId);
        body = new Body();
        body.agreement_version = agreementVersion;
    }

    public Body getBody() {
        return body;
    }

    /**
     * The call is refused before it is sent when agreement_version is missing.
     */
    @Override
    public boolean verifyParameters() {
        return body != null
                && notEmpty(body.agreement_version);
    }

    public static class Body {
        public String agreement_version;
    }
}
