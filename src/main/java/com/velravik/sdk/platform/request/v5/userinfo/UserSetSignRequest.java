package com.velravik.sdk.platform.request.v5.userinfo;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "UserSetSign", sent by
 * AccountServiceInterface.setAccountSign (/v5/user?client_id=%1s&token=).
 * Nothing in the app builds it; the code names only its type.
 */
public class UserSetSignRequest extends BaseRequest {
    private UserSetSignRequest() {
        super("UserSetSign", 0);
    }
}
