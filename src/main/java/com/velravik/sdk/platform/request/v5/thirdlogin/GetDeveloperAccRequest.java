package com.velravik.sdk.platform.request.v5.thirdlogin;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "GetDeveloperAcc", sent by
 * ThirdAccInterface.getDevloperAcc (/v5/oauth?client_id=%1s&token=0.notoken).
 * Gson writes the command and request id of {@link BaseRequest} and the fields of {@link Body} as the JSON body.
 */
public class GetDeveloperAccRequest extends BaseRequest {
    private Body body;

    public GetDeveloperAccRequest(int requestId, int thirdType) {
        super("GetDeveloperAcc", requestId);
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
