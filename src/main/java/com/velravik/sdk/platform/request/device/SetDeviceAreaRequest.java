package com.velravik.sdk.platform.request.device;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "SetDeviceArea", sent by
 * DeviceInfoInterface.setDeviceArea (/v5/device?client_id=%1s&token=).
 * Nothing in the app builds it; the code names only its type.
 */
public class SetDeviceAreaRequest extends BaseRequest {
    private SetDeviceAreaRequest() {
        super("SetDeviceArea", 0);
    }
}
