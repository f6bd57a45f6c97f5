package com.velravik.sdk.platform.request.user;

import com.velravik.sdk.platform.base.V3BaseRequest;

/**
 * Request "UserInfo", sent by
 * AccountServiceInterface.getUserInfo (/apiv3/user).
 * Gson writes the command and request id of {@link V3BaseRequest} as the JSON body.
 */
public class UserInfoRequest extends V3BaseRequest {
    public UserInfoRequest(int requestId) {
        super("UserInfo", requestId);
    }
}
