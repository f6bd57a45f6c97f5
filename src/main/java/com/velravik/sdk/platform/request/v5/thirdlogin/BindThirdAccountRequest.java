package com.velravik.sdk.platform.request.v5.thirdlogin;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "BindThirdAccount", sent by
 * ThirdAccInterface.bindThirdAccount (/v5/oauth?client_id=%1s&token=).
 * Gson writes the command and request id of {@link BaseRequest} and the fields of {@link Body} as the JSON body.
 */
public class BindThirdAccountRequest extends BaseRequest {
    private Body body;

    public BindThirdAccountRequest(int requestId, int thirdType, String thirdToken) {
        super("BindThirdAccount", requestId);
        body = new Body();
        body.third_type = thirdType;
        body.third_token = thirdToken;
    }

    public Body getBody() {
        return body;
    }

    /**
     * The call is refused before it is sent when third_token is missing.
     */
    @Override
    public boolean verifyParameters() {
        return body != null
                && notEmpty(body.third_token);
    }

    public static class Body {
        public int third_type;
        public String third_token;
    }
}
