package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "DeviceCheckIsAdd", sent by
 * DeviceInfoInterface.checkIsAdd$Online (/v5/device?client_id=%1s&token=).
 * Nothing in the app builds it; the code names only its type.
 */
public class DeviceCheckIsAddRequest extends BaseRequest {
    private DeviceCheckIsAddRequest() {
        super("DeviceCheckIsAdd", 0);
    }
}
