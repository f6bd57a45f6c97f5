package com.velravik.sdk.platform.request.user;

import com.velravik.sdk.platform.base.V3BaseRequest;

/**
 * Request "VerifyUserName", sent by
 * AccountServiceInterface.checkVerificationCode (/apiv3/user).
 * Gson writes the command and request id of {@link V3BaseRequest} and the fields of {@link Body} as the JSON body.
 */
public class VerifyUserNameRequest extends V3BaseRequest {
    private Body body;

    public VerifyUserNameRequest(int requestId, String username, String verifyCode, String countryCode, int verifyType) {
        super("VerifyUserName", requestId);
        body = new Body();
        body.username = username;
        body.verify_code = verifyCode;
        body.country_code = countryCode;
        body.verify_type = verifyType;
    }

    public Body getBody() {
        return body;
    }

    /**
     * The call is refused before it is sent when username or verify_code are missing.
     */
    @Override
    public boolean verifyParameters() {
        return body != null
                && notEmpty(body.username)
                && notEmpty(body.verify_code);
    }

    public static class Body {
        public String username;
        public String verify_code;
        public String country_code;
        public int verify_type;
    }
}
