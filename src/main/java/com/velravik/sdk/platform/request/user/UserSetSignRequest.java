package com.velravik.sdk.platform.request.user;

import com.velravik.sdk.platform.base.V3BaseRequest;

/**
 * Request "UserSetSign", sent by
 * AccountServiceInterface.setAccountSign (/apiv3/user).
 * Gson writes the command and request id of {@link V3BaseRequest} and the fields of {@link Body} as the JSON body.
 */
public class UserSetSignRequest extends V3BaseRequest {
    private Body body;

    public UserSetSignRequest(int requestId, String sign) {
        super("UserSetSign", requestId);
        body = new Body();
        body.sign = sign;
    }

    public Body getBody() {
        return body;
    }

    public static class Body {
        public String sign;
    }
}
