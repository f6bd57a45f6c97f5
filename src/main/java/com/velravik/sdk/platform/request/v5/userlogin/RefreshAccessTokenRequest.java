package com.velravik.sdk.platform.request.v5.userlogin;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "RefreshAccessToken", sent by
 * AccountServiceInterface.refreshAccessToken (/v5/user?client_id=%1s&token=).
 * Gson writes the command and request id of {@link BaseRequest} and the fields of {@link Body} as the JSON body.
 */
public class RefreshAccessTokenRequest extends BaseRequest {
    private Body body;

    public RefreshAccessTokenRequest(int requestId, String refreshToken) {
        super("RefreshAccessToken", requestId);
        body = new Body();
        body.refresh_token = refreshToken;
    }

    public Body getBody() {
        return body;
    }

    /**
     * The call is refused before it is sent when refresh_token is missing.
     */
    @Override
    public boolean verifyParameters() {
        return body != null
                && notEmpty(body.refresh_token);
    }

    public static class Body {
        public String refresh_token;
    }
}
