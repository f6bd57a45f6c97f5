package com.velravik.sdk.platform.request.v5.userinfo;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "UserInfo", sent by
 * AccountServiceInterface.getUserInfo (/v5/user?client_id=%1s&token=).
 * Gson writes the command and request id of {@link BaseRequest} as the JSON body.
 */
public class UserInfoRequest extends BaseRequest {
    public UserInfoRequest(int requestId) {
        super("UserInfo", requestId);
    }
}
