/*
 * Reads the new access and refresh tokens from a token refresh response and gives null for both
 * when the body is missing.
 */
package com.velravik.sdk.platform.result.v5.userlogin;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.userlogin.RefreshAccessTokenResponse;

public class RefreshAccessTokenResult extends PlatformApiResult<RefreshAccessTokenResponse> {

    public RefreshAccessTokenResult(RefreshAccessTokenResponse response) {
        super(response);
    }

    public String getAccessToken() {
        return response.getBody() == null ? null : response.getBody().access_token;
    }

    public String getRefreshToken() {
        // Both tokens come from the same body, so they belong to one refresh.
        return response.getBody() == null ? null : response.getBody().refresh_token;
    }
}
