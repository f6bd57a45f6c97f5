package com.velravik.sdk.platform.request.v5.thirdlogin;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "EmailOrPhoneCheck", sent by
 * ThirdAccInterface.checkEmailorPhone (/v5/oauth?client_id=%1s&token=).
 * Gson writes the command and request id of {@link BaseRequest} and the fields of {@link Body} as the JSON body.
 */
public class EmailOrPhoneCheckRequest extends BaseRequest {
    private Body body;

    public EmailOrPhoneCheckRequest(int requestId, String account) {
        super("EmailOrPhoneCheck", requestId);
        body = new Body();
        body.account = account;
    }

    public Body getBody() {
        return body;
    }

    /**
     * The call is refused before it is sent when account is missing.
     */
    @Override
    public boolean verifyParameters() {
        return body != null
                && notEmpty(body.account);
    }

    public static class Body {
        public String account;
    }
}
