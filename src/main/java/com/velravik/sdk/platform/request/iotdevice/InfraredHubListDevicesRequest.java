package com.velravik.sdk.platform.request.iotdevice;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "InfraredHubListDevices", sent by
 * IotDeviceServiceInterface.listInfraredSubDevices (/api/app/v5/iot-user-device-v2?client_id=%1s&token=).
 * Nothing in the app builds it; the code names only its type.
 */
public class InfraredHubListDevicesRequest extends BaseRequest {
    private InfraredHubListDevicesRequest() {
        super("InfraredHubListDevices", 0);
    }
}
