package com.velravik.sdk.platform.request.user;

import com.velravik.sdk.platform.base.V3BaseRequest;

/**
 * Request "UserRegCheck", sent by
 * AccountServiceInterface.checkRegister (/apiv3/user).
 * Nothing in the app builds it; the code names only its type.
 */
public class UserRegCheckRequest extends V3BaseRequest {
    private UserRegCheckRequest() {
        super("UserRegCheck", 0);
    }
}
