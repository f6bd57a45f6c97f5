package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "SetDeviceConfig", sent by
 * DeviceInfoInterface.setDeviceConfig (/v5/device?client_id=%1s&token=).
 * Nothing in the app builds it; the code names only its type.
 */
public class SetDeviceConfigRequest extends BaseRequest {
    private SetDeviceConfigRequest() {
        super("SetDeviceConfig", 0);
    }
}
