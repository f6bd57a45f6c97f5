/*
 * Wraps the logout response; it reads nothing from the body and adds no accessors.
 */
package com.velravik.sdk.platform.result.v5.userlogin;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.userlogin.UserLogoutResponse;

public class UserLogoutResult extends PlatformApiResult<UserLogoutResponse> {

    public UserLogoutResult(UserLogoutResponse response) {
        super(response);
    }
}
