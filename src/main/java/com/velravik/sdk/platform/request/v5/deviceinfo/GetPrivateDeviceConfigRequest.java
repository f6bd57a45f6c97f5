package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "GetPrivateDeviceConfig", sent by
 * DeviceInfoInterface.getPrivateDeviceConfig (/v5/device?client_id=%1s&token=).
 * Nothing in the app builds it; the code names only its type.
 */
public class GetPrivateDeviceConfigRequest extends BaseRequest {
    private GetPrivateDeviceConfigRequest() {
        super("GetPrivateDeviceConfig", 0);
    }
}
