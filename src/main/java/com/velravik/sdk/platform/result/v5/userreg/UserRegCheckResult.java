/*
 * Wraps the response of the registration check request; nothing from its body is read here.
 */
package com.velravik.sdk.platform.result.v5.userreg;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.userreg.UserRegCheckResponse;

public class UserRegCheckResult extends PlatformApiResult<UserRegCheckResponse> {

    public UserRegCheckResult(UserRegCheckResponse response) {
        super(response);
    }
}
