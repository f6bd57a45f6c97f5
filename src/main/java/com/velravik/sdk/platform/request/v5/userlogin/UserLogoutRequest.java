package com.velravik.sdk.platform.request.v5.userlogin;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "UserLogout", sent by
 * AccountServiceInterface.logout (/v5/user?client_id=%1s&token=).
 * Gson writes the command and request id of {@link BaseRequest} as the JSON body.
 */
public class UserLogoutRequest extends BaseRequest {
    public UserLogoutRequest(int requestId) {
        super("UserLogout", requestId);
    }
}
