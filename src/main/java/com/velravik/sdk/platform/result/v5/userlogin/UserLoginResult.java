/*
 * Reads the user id and access token from the login response; either getter returns null when the
 * response has no body, so a login without a body yields no token.
 */
package com.velravik.sdk.platform.result.v5.userlogin;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.userlogin.UserLoginResponse;

public class UserLoginResult extends PlatformApiResult<UserLoginResponse> {

    public UserLoginResult(UserLoginResponse response) {
        super(response);
    }

    public String getUserId() {
        return response.getBody() == null ? null : response.getBody().user_id;
    }

    public String getAccessToken() {
        return response.getBody() == null ? null : response.getBody().access_token;
    }
}
