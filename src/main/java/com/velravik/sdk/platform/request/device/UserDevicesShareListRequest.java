package com.velravik.sdk.platform.request.device;

import com.velravik.sdk.platform.base.V3BaseRequest;

/**
 * Request "UserDevicesShareList", sent by
 * PlatformDeviceServiceInterface.getDeviceShareToUserList (/apiv3/user).
 * Nothing in the app builds it; the code names only its type.
 */
public class UserDevicesShareListRequest extends V3BaseRequest {
    private UserDevicesShareListRequest() {
        super("UserDevicesShareList", 0);
    }
}
