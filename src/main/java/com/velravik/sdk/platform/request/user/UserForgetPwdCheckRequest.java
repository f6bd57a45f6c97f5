package com.velravik.sdk.platform.request.user;

import com.velravik.sdk.platform.base.V3BaseRequest;

/**
 * Request "UserForgetPwdCheck", sent by
 * AccountServiceInterface.checkForgetPassword (/apiv3/user).
 * Gson writes the command and request id of {@link V3BaseRequest} and the fields of {@link Body} as the JSON body.
 */
public class UserForgetPwdCheckRequest extends V3BaseRequest {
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

    /**
     * The call is refused before it is sent when username or verify_code or password are missing.
     */
    @Override
    public boolean verifyParameters() {
        return body != null
                && notEmpty(body.username)
                && notEmpty(body.verify_code)
                && notEmpty(body.password);
    }

    public static class Body {
        public String username;
        public String verify_code;
        public String password;
        public String country_code;
    }
}
