package com.velravik.sdk.platform.request.user;

import com.velravik.sdk.platform.base.V3BaseRequest;

/**
 * Request "UserSetPhoto", sent by
 * AccountServiceInterface.setAccountPortrait (/apiv3/user).
 * Nothing in the app builds it; the code names only its type.
 */
public class UserSetPhotoRequest extends V3BaseRequest {
    private UserSetPhotoRequest() {
        super("UserSetPhoto", 0);
    }
}
