package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "SetPrivateDeviceConfig", sent by
 * DeviceInfoInterface.setPrivateDeviceConfig (/v5/device?client_id=%1s&token=).
 * Nothing in the app builds it; the code names only its type.
 */
public class SetPrivateDeviceConfigRequest extends BaseRequest {
    private SetPrivateDeviceConfigRequest() {
        super("SetPrivateDeviceConfig", 0);
    }
}
