/*
 * Wraps the response of the forgotten-password check step and adds no accessors to the base
 * result.
 */
package com.velravik.sdk.platform.result.v5.userreg;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.userreg.UserForgetPwdCheckResponse;

public class UserForgetPwdCheckResult extends PlatformApiResult<UserForgetPwdCheckResponse> {

    public UserForgetPwdCheckResult(UserForgetPwdCheckResponse response) {
        super(response);
    }
}
