package com.velravik.sdk.platform.request.v5.reg;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "UserForgetPwd", sent by
 * AccountServiceInterface.forgetPassword (/v5/user?client_id=%1s&token=0.notoken).
 * Gson writes the command and request id of {@link BaseRequest} and the fields of {@link Body} as the JSON body.
 */
public class UserForgetPwdRequest extends BaseRequest {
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
