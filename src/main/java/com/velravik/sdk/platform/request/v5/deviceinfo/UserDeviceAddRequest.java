package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "UserDeviceAdd", sent by
 * DeviceInfoInterface.addDevice (/v5/device?client_id=%1s&token=).
 * Nothing in the app builds it; the code names only its type.
 */
public class UserDeviceAddRequest extends BaseRequest {
    private UserDeviceAddRequest() {
        super("UserDeviceAdd", 0);
    }
}
