package com.velravik.sdk.platform.request.user;

import com.velravik.sdk.platform.base.V3BaseRequest;

/**
 * Request "UserAuth", sent by
 * AccountServiceInterface.login (/apiv3/user).
 * Nothing in the app builds it; the code names only its type.
 */
public class UserAuthRequest extends V3BaseRequest {
    private UserAuthRequest() {
        super("UserAuth", 0);
    }
}
