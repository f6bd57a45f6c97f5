package com.velravik.sdk.platform.request.v5.userlogin;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "UserLogin", sent by
 * ThirdAccInterface.login (/v5/user?client_id=%1s&token=0.notoken),
 * AccountServiceInterface.login (/v5/user?client_id=%1s&token=0.notoken).
 * Gson writes the command and request id of {@link BaseRequest} and the fields of {@link Body} as the JSON body.
 */
public class UserLoginRequest extends BaseRequest {
    private Body body;

    public UserLoginRequest(int requestId, String username, String password, String coreCode, String appDid) {
        super("UserLogin", requestId);
        body = new Body();
        body.username = username;
        body.password = password;
        body.core_code = coreCode;
        body.app_did = appDid;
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
        public String core_code;
        public String app_did;
    }
}
