package com.velravik.sdk.platform.request.user;

import com.velravik.sdk.platform.base.V3BaseRequest;

/**
 * Request "UserReg", sent by
 * AccountServiceInterface.register (/apiv3/user).
 * Nothing in the app builds it; the code names only its type.
 */
public class UserRegRequest extends V3BaseRequest {
    private UserRegRequest() {
        super("UserReg", 0);
    }
}
