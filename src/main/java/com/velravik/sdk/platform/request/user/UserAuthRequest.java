package com.velravik.sdk.platform.request.user;

import com.velravik.sdk.platform.base.V3BaseRequest;

/**
 * Request "UserAuth", sent by
 * AccountServiceInterface.login (/apiv3/user).
 * Gson writes the command and request id of {@link V3BaseRequest} and the fields of {@link Body} as the JSON body.
 */
public class UserAuthRequest extends V3BaseRequest {
    private Body body;

    public UserAuthRequest(int requestId, String username, String password, int loginType) {
        super("UserAuth", requestId);
        body = new Body();
        body.username = username;
        body.password = password;
        body.login_type = loginType;
    }

    public Body getBody() {
        return body;
    }

    /**
     * The call is refused before it is sent when username or password are missing.
     */
    @Override
    public boolean verifyParameters() {
        return body != null
                && notEmpty(body.username)
                && notEmpty(body.password);
    }

    public static class Body {
        public String username;
        public String password;
        public int login_type;
    }
}
