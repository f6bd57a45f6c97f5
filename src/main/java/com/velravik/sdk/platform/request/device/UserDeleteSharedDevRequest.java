package com.velravik.sdk.platform.request.device;

import com.velravik.sdk.platform.base.V3BaseRequest;

/**
 * Request "UserDeleteSharedDev", sent by
 * PlatformDeviceServiceInterface.deleteOtherSharedDevice (/apiv3/user).
 * Nothing in the app builds it; the code names only its type.
 */
public class UserDeleteSharedDevRequest extends V3BaseRequest {
    private UserDeleteSharedDevRequest() {
        super("UserDeleteSharedDev", 0);
    }
}
