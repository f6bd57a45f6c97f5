package com.velravik.sdk.platform.request.iotdevice;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "InfraredHubDelDevice", sent by
 * IotDeviceServiceInterface.deleteInfraredSubDevices (/api/app/v5/iot-user-device-v2?client_id=%1s&token=).
 * Nothing in the app builds it; the code names only its type.
 */
public class InfraredHubDelDeviceRequest extends BaseRequest {
    private InfraredHubDelDeviceRequest() {
        super("InfraredHubDelDevice", 0);
    }
}
