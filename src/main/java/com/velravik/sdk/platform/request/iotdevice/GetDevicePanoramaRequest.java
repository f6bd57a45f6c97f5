package com.velravik.sdk.platform.request.iotdevice;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "GetDevicePanorama", sent by
 * IotBlobServiceInterface.getDevicePanorama (/api/app/v5/blob?client_id=%1s&token=).
 * Nothing in the app builds it; the code names only its type.
 */
public class GetDevicePanoramaRequest extends BaseRequest {
    private GetDevicePanoramaRequest() {
        super("GetDevicePanorama", 0);
    }
}
