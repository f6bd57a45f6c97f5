package com.velravik.sdk.platform.request.user;

import com.velravik.sdk.platform.base.V3BaseRequest;

/**
 * Request "UserForgetPwd", sent by
 * AccountServiceInterface.forgetPassword (/apiv3/user).
 * Gson writes the command and request id of {@link V3BaseRequest} and the fields of {@link Body} as the JSON body.
 */
public class UserForgetPwdRequest extends V3BaseRequest {
    private Body body;

    public UserForgetPwdRequest(int requestId, String username, String countryCode) {
        super("UserForgetPwd", requestId);
        body = new Body();
        body.username = username;
        body.country_code = countryCode;
    }

    public Body getBody() {
        return body;
    }

    /**
     * The call is refused before it is sent when username is missing.
     */
    @Override
    public boolean verifyParameters() {
        return body != null
                && notEmpty(body.username);
    }

    public static class Body {
        public String username;
        public String country_code;
    }
}
