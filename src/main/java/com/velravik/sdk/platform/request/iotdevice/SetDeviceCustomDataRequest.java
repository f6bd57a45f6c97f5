package com.velravik.sdk.platform.request.iotdevice;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "SetDeviceCustomData", sent by
 * IotBlobServiceInterface.setDeviceCustomData (/api/app/v5/blob?client_id=%1s&token=).
 * Nothing in the app builds it; the code names only its type.
 */
public class SetDeviceCustomDataRequest extends BaseRequest {
    private SetDeviceCustomDataRequest() {
        super("SetDeviceCustomData", 0);
    }
}
