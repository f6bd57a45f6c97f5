package com.velravik.sdk.platform.request.iotdevice;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "InfraredHubAddDevice", sent by
 * IotDeviceServiceInterface.addInfraredSubDevice (/api/app/v5/iot-user-device-v2?client_id=%1s&token=).
 * Nothing in the app builds it; the code names only its type.
 */
public class InfraredHubAddDeviceRequest extends BaseRequest {
    private InfraredHubAddDeviceRequest() {
        super("InfraredHubAddDevice", 0);
    }
}
