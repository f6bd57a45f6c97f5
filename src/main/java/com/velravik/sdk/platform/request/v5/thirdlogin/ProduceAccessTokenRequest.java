package com.velravik.sdk.platform.request.v5.thirdlogin;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "ProduceAccessToken", sent by
 * ThirdAccInterface.produceAccestoken (/v5/oauth?client_id=%1s&token=0.notoken).
 * Gson writes the command and request id of {@link BaseRequest} and the fields of {@link Body} as the JSON body.
 */
public class ProduceAccessTokenRequest extends BaseRequest {
    private Body body;

    public ProduceAccessTokenRequest(int requestId, int thirdType, String code) {
        super("ProduceAccessToken", requestId);
        body = new Body();
        body.third_type = thirdType;
        body.code = code;
    }

    public Body getBody() {
        return body;
    }

    /**
     * The call is refused before it is sent when code is missing.
     */
    @Override
    public boolean verifyParameters() {
        return body != null
                && notEmpty(body.code);
    }

    public static class Body {
        public int third_type;
        public String code;
    }
}
