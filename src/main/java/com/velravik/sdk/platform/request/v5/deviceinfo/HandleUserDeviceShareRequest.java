package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "HandleUserDeviceShare", sent by
 * DeviceInfoInterface.handleUserDeviceShare (/v5/device?client_id=%1s&token=).
 * Nothing in the app builds it; the code names only its type.
 */
public class HandleUserDeviceShareRequest extends BaseRequest {
    private HandleUserDeviceShareRequest() {
        super("HandleUserDeviceShare", 0);
    }
}
