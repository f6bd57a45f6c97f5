package com.velravik.sdk.platform.request.device;

import com.velravik.sdk.platform.base.V3BaseRequest;

/**
 * Request "UserDeviceDel", sent by
 * PlatformDeviceServiceInterface.deleteDevice (/apiv3/user).
 * Nothing in the app builds it; the code names only its type.
 */
public class UserDeviceDelRequest extends V3BaseRequest {
    private UserDeviceDelRequest() {
        super("UserDeviceDel", 0);
    }
}
