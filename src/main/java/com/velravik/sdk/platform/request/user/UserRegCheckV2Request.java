package com.velravik.sdk.platform.request.user;

import com.velravik.sdk.platform.base.V3BaseRequest;

/**
 * Request "UserRegCheckV2", sent by
 * AccountServiceInterface.checkRegisterV2 (/apiv3/user).
 * Gson writes the command and request id of {@link V3BaseRequest} and the fields of {@link Body} as the JSON body.
 */
public class UserRegCheckV2Request extends V3BaseRequest {
    private Body body;

    public UserRegCheckV2Request(int requestId, String username, String countryCode) {
        super("UserRegCheckV2", requestId);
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
