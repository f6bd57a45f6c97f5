package com.velravik.sdk.platform.request.user;

import com.velravik.sdk.platform.base.V3BaseRequest;

/**
 * Request "UserSetLikeName", sent by
 * AccountServiceInterface.setAccountAlias (/apiv3/user).
 * Nothing in the app builds it; the code names only its type.
 */
public class UserSetLikeNameRequest extends V3BaseRequest {
    private UserSetLikeNameRequest() {
        super("UserSetLikeName", 0);
    }
}
