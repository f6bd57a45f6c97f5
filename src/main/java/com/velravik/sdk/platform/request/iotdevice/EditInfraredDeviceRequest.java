package com.velravik.sdk.platform.request.iotdevice;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "EditInfraredDevice", sent by
 * IotDeviceServiceInterface.editInfraredSubDevice (/api/app/v5/iot-user-device-v2?client_id=%1s&token=).
 * Nothing in the app builds it; the code names only its type.
 */
public class EditInfraredDeviceRequest extends BaseRequest {
    private EditInfraredDeviceRequest() {
        super("EditInfraredDevice", 0);
    }
}
