package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "GetDeviceConfig", sent by
 * DeviceInfoInterface.getDeviceConfig (/v5/device?client_id=%1s&token=).
 * Nothing in the app builds it; the code names only its type.
 */
public class GetDeviceConfigRequest extends BaseRequest {
    private GetDeviceConfigRequest() {
        super("GetDeviceConfig", 0);
    }
}
