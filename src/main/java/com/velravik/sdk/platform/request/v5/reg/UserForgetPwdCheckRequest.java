package com.velravik.sdk.platform.request.v5.reg;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "UserForgetPwdCheck", sent by
 * AccountServiceInterface.checkForgetPassword (/v5/user?client_id=%1s&token=0.notoken).
 * Gson writes the command and request id of {@link BaseRequest} and the fields of {@link Body} as the JSON body.
 */
public class UserForgetPwdCheckRequest extends BaseRequest {
    private Body body;

    public UserForgetPwdCheckRequest(int requestId, String username, String verifyCode, String password, String countryCode) {
        super("UserForgetPwdCheck", requestId);
        body = new Body();
        body.username = username;
        body.verify_code = verifyCode;
        body.password = password;
        body.country_code = countryCode;
    }

    public Body getBody() {
        return body;
    }

    public static class Body {
        public String username;
        public String verify_code;
        public String password;
        public String country_code;
    }
}
