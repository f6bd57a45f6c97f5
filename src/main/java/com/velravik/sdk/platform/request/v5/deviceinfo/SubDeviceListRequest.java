package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "SubDeviceList", sent by
 * DeviceInfoInterface.listSubDevice (/v5/device?client_id=%1s&token=).
 * Nothing in the app builds it; the code names only its type.
 */
public class SubDeviceListRequest extends BaseRequest {
    private SubDeviceListRequest() {
        super("SubDeviceList", 0);
    }
}
