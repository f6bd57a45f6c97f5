package com.velravik.sdk.platform.request.v5.userinfo;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "UserInfos", sent by
 * AccountServiceInterface.getUserInfos (/v5/user?client_id=%1s&token=).
 * Nothing in the app builds it; the code names only its type.
 */
public class UserInfosRequest extends BaseRequest {
    private UserInfosRequest() {
        super("UserInfos", 0);
    }
}
