package com.velravik.sdk.platform.request.user;

import com.velravik.sdk.platform.base.V3BaseRequest;

/**
 * Request "UserSetSign", sent by
 * AccountServiceInterface.setAccountSign (/apiv3/user).
 * Nothing in the app builds it; the code names only its type.
 */
public class UserSetSignRequest extends V3BaseRequest {
    private UserSetSignRequest() {
        super("UserSetSign", 0);
    }
}
