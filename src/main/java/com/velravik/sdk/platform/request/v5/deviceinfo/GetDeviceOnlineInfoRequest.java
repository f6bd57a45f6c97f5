package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "GetDeviceOnlineInfo", sent by
 * DeviceInfoInterface.getDeviceOnlineInfo (/v5/device?client_id=%1s&token=).
 * Nothing in the app builds it; the code names only its type.
 */
public class GetDeviceOnlineInfoRequest extends BaseRequest {
    private GetDeviceOnlineInfoRequest() {
        super("GetDeviceOnlineInfo", 0);
    }
}
