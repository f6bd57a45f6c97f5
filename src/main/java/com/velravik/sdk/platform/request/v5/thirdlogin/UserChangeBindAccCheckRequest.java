package com.velravik.sdk.platform.request.v5.thirdlogin;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "UserChangeBindAccCheck", sent by
 * ThirdAccInterface.verifyChangeBindAccCheckCode (/v5/user?client_id=%1s&token=).
 * Gson writes the command and request id of {@link BaseRequest} and the fields of {@link Body} as the JSON body.
 */
public class UserChangeBindAccCheckRequest extends BaseRequest {
    private Body body;

    public UserChangeBindAccCheckRequest(int requestId, String account, String verifyCode) {
        super("UserChangeBindAccCheck", requestId);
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
