package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "GetDeviceCmd", sent by
 * DeviceInfoInterface.getDeviceCmd (/v5/device?client_id=%1s&token=).
 * Nothing in the app builds it; the code names only its type.
 */
public class GetDeviceCmdRequest extends BaseRequest {
    private GetDeviceCmdRequest() {
        super("GetDeviceCmd", 0);
    }
}
