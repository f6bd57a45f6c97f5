package com.velravik.sdk.platform.request.device;

import com.velravik.sdk.platform.base.V3BaseRequest;

/**
 * Request "UserDeviceShare", sent by
 * PlatformDeviceServiceInterface.shareDevice (/apiv3/user).
 * Nothing in the app builds it; the code names only its type.
 */
public class UserDeviceShareRequest extends V3BaseRequest {
    private UserDeviceShareRequest() {
        super("UserDeviceShare", 0);
    }
}
