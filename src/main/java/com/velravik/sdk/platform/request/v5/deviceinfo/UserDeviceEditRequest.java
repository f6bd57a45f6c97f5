package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "UserDeviceEdit", sent by
 * DeviceInfoInterface.setDeviceAlia (/v5/device?client_id=%1s&token=).
 * Nothing in the app builds it; the code names only its type.
 */
public class UserDeviceEditRequest extends BaseRequest {
    private UserDeviceEditRequest() {
        super("UserDeviceEdit", 0);
    }
}
