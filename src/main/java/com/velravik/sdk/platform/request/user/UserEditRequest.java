package com.velravik.sdk.platform.request.user;

import com.velravik.sdk.platform.base.V3BaseRequest;

/**
 * Request "UserEdit", sent by
 * AccountServiceInterface.modifyPassword (/apiv3/user).
 * Nothing in the app builds it; the code names only its type.
 */
public class UserEditRequest extends V3BaseRequest {
    private UserEditRequest() {
        super("UserEdit", 0);
    }
}
