package com.velravik.sdk.platform.request.v5.reg;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "VerifyUserName", sent by
 * AccountServiceInterface.checkVerifyCode (/v5/user?client_id=%1s&token=0.notoken).
 * Gson writes the command and request id of {@link BaseRequest} and the fields of {@link Body} as the JSON body.
 */
public class VerifyUserNameRequest extends BaseRequest {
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

    public static class Body {
        public String username;
        public String verify_code;
        public String country_code;
        public int verify_type;
    }
}
