package com.velravik.sdk.platform.request.iotdevice;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "GetDeviceCmd", sent by
 * IotDeviceServiceInterface.getDeviceCmd (/v5/device?client_id=%1s&token=).
 * Nothing in the app builds it; the code names only its type.
 */
public class GetDeviceCmdRequest extends BaseRequest {
    private GetDeviceCmdRequest() {
        super("GetDeviceCmd", 0);
    }
}
