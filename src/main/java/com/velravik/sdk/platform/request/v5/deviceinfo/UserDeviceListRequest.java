package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "UserDeviceList", sent by
 * DeviceInfoInterface.listAllDevice (/v5/device?client_id=%1s&token=).
 * Nothing in the app builds it; the code names only its type.
 */
public class UserDeviceListRequest extends BaseRequest {
    private UserDeviceListRequest() {
        super("UserDeviceList", 0);
    }
}
