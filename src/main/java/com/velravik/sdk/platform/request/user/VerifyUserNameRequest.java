package com.velravik.sdk.platform.request.user;

import com.velravik.sdk.platform.base.V3BaseRequest;

/**
 * Request "VerifyUserName", sent by
 * AccountServiceInterface.checkVerificationCode (/apiv3/user).
 * Nothing in the app builds it; the code names only its type.
 */
public class VerifyUserNameRequest extends V3BaseRequest {
    private VerifyUserNameRequest() {
        super("VerifyUserName", 0);
    }
}
