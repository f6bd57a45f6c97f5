package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "ListDeviceSharer", sent by
 * DeviceInfoInterface.listDeviceSharer (/v5/device?client_id=%1s&token=).
 * Nothing in the app builds it; the code names only its type.
 */
public class ListDeviceSharerRequest extends BaseRequest {
    private ListDeviceSharerRequest() {
        super("ListDeviceSharer", 0);
    }
}
