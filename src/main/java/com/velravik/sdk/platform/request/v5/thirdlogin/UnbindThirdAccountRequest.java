package com.velravik.sdk.platform.request.v5.thirdlogin;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "UnbindThirdAccount", sent by
 * ThirdAccInterface.unbindThirdAccount (/v5/oauth?client_id=%1s&token=).
 * Gson writes the command and request id of {@link BaseRequest} and the fields of {@link Body} as the JSON body.
 */
public class UnbindThirdAccountRequest extends BaseRequest {
    private Body body;

    public UnbindThirdAccountRequest(int requestId, int thirdType) {
        super("UnbindThirdAccount", requestId);
        body = new Body();
        body.third_type = thirdType;
    }

    public Body getBody() {
        return body;
    }

    public static class Body {
        public int third_type;
    }
}
