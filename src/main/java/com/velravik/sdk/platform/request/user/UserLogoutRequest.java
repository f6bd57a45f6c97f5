package com.velravik.sdk.platform.request.user;

import com.velravik.sdk.platform.base.V3BaseRequest;

/**
 * Request "UserLogout", sent by
 * AccountServiceInterface.logout (/apiv3/user).
 * Gson writes the command and request id of {@link V3BaseRequest} as the JSON body.
 */
public class UserLogoutRequest extends V3BaseRequest {
    public UserLogoutRequest(int requestId) {
        super("UserLogout", requestId);
    }
}
