package com.velravik.sdk.platform.request.user;

import com.velravik.sdk.platform.base.V3BaseRequest;

/**
 * Request "UserForgetPwdCheck", sent by
 * AccountServiceInterface.checkForgetPassword (/apiv3/user).
 * Nothing in the app builds it; the code names only its type.
 */
public class UserForgetPwdCheckRequest extends V3BaseRequest {
    private UserForgetPwdCheckRequest() {
        super("UserForgetPwdCheck", 0);
    }
}
