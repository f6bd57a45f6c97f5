package com.velravik.sdk.platform.request.iotdevice;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "UploadDevicePanorama", sent by
 * IotBlobServiceInterface.uploadDevicePanorama (/api/app/v5/blob?client_id=%1s&token=).
 * Nothing in the app builds it; the code names only its type.
 */
public class UploadDevicePanoramaRequest extends BaseRequest {
    private UploadDevicePanoramaRequest() {
        super("UploadDevicePanorama", 0);
    }
}
