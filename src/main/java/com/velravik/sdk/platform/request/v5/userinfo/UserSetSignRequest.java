package com.velravik.sdk.platform.request.v5.userinfo;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "UserSetSign", sent by
 * AccountServiceInterface.setAccountSign (/v5/user?client_id=%1s&token=).
 * Gson writes the command and request id of {@link BaseRequest} and the fields of {@link Body} as the JSON body.
 */
public class UserSetSignRequest extends BaseRequest {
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
