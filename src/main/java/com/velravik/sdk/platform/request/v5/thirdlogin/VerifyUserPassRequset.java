package com.velravik.sdk.platform.request.v5.thirdlogin;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "VerifyUserPass", sent by
 * ThirdAccInterface.verifyUserPass (/v5/user?client_id=%1s&token=).
 * Gson writes the command and request id of {@link BaseRequest} and the fields of {@link Body} as the JSON body.
 */
public class VerifyUserPassRequset extends BaseRequest {
    private Body body;

    public VerifyUserPassRequset(int requestId, String password) {
        super("VerifyUserPass", requestId);
        body = new Body();
        body.password = password;
    }

    public Body getBody() {
        return body;
    }

    /**
     * The call is refused before it is sent when password is missing.
     */
    @Override
    public boolean verifyParameters() {
        return body != null
                && notEmpty(body.password);
    }

    public static class Body {
        public String password;
    }
}
