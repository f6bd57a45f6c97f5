package com.velravik.sdk.platform.request.user;

import com.velravik.sdk.platform.base.V3BaseRequest;

/**
 * Request "UserRegCheckV2", sent by
 * AccountServiceInterface.checkRegisterV2 (/apiv3/user).
 * Nothing in the app builds it; the code names only its type.
 */
public class UserRegCheckV2Request extends V3BaseRequest {
    private UserRegCheckV2Request() {
        super("UserRegCheckV2", 0);
    }
}
