package com.velravik.sdk.platform.request.iotdevice;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "GetDeviceCustomData", sent by
 * IotBlobServiceInterface.getDeviceCustomData (/api/app/v5/blob?client_id=%1s&token=).
 * Nothing in the app builds it; the code names only its type.
 */
public class GetDeviceCustomDataRequest extends BaseRequest {
    private GetDeviceCustomDataRequest() {
        super("GetDeviceCustomData", 0);
    }
}
