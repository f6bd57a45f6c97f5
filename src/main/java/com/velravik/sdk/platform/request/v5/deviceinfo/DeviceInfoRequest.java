package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "DeviceInfo", sent by
 * DeviceInfoInterface.deviceInfo (/v5/device?client_id=%1s&token=).
 * Nothing in the app builds it; the code names only its type.
 */
public class DeviceInfoRequest extends BaseRequest {
    private DeviceInfoRequest() {
        super("DeviceInfo", 0);
    }
}
