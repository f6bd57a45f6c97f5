package com.velravik.sdk.platform.request.user;

import com.velravik.sdk.platform.base.V3BaseRequest;

/**
 * Request "UserForgetPwd", sent by
 * AccountServiceInterface.forgetPassword (/apiv3/user).
 * Nothing in the app builds it; the code names only its type.
 */
public class UserForgetPwdRequest extends V3BaseRequest {
    private UserForgetPwdRequest() {
        super("UserForgetPwd", 0);
    }
}
