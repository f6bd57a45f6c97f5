package com.velravik.sdk.platform.request.v5.thirdlogin;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "BindEmailOrPhone", sent by
 * ThirdAccInterface.bindEmailorPhone (/v5/oauth?client_id=%1s&token=).
 * Gson writes the command and request id of {@link BaseRequest} and the fields of {@link Body} as the JSON body.
 */
public class BindEmailOrPhoneRequest extends BaseRequest {
    private Body body;

    public BindEmailOrPhoneRequest(int requestId, String account, String verifyCode) {
        super("BindEmailOrPhone", requestId);
        body = new Body();
        body.account = account;
        body.verify_code = verifyCode;
    }

    public Body getBody() {
        return body;
    }

    /**
     * The call is refused before it is sent when account or verify_code are missing.
     */
    @Override
    public boolean verifyParameters() {
        return body != null
                && notEmpty(body.account)
                && notEmpty(body.verify_code);
    }

    public static class Body {
        public String account;
        public String verify_code;
    }
}
