package com.velravik.sdk.platform.request.device;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "GetDeviceArea", sent by
 * DeviceInfoInterface.getDeviceArea (/v5/device?client_id=%1s&token=).
 * Nothing in the app builds it; the code names only its type.
 */
public class GetDeviceAreaRequest extends BaseRequest {
    private GetDeviceAreaRequest() {
        super("GetDeviceArea", 0);
    }
}
