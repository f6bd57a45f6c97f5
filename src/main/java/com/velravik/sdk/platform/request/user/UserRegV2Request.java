package com.velravik.sdk.platform.request.user;

import com.velravik.sdk.platform.base.V3BaseRequest;

/**
 * Request "UserRegV2", sent by
 * AccountServiceInterface.registerGetVerificationCode (/apiv3/user).
 * Nothing in the app builds it; the code names only its type.
 */
public class UserRegV2Request extends V3BaseRequest {
    private UserRegV2Request() {
        super("UserRegV2", 0);
    }
}
