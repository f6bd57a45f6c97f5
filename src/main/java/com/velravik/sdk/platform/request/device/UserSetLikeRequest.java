package com.velravik.sdk.platform.request.device;

import com.velravik.sdk.platform.base.V3BaseRequest;

/**
 * Request "UserSetLike", sent by
 * PlatformDeviceServiceInterface.setDeviceCollection (/apiv3/user).
 * Nothing in the app builds it; the code names only its type.
 */
public class UserSetLikeRequest extends V3BaseRequest {
    private UserSetLikeRequest() {
        super("UserSetLike", 0);
    }
}
