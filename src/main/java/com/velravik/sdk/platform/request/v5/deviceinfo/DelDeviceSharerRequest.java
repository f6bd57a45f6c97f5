package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "DelDeviceSharer", sent by
 * DeviceInfoInterface.delDeviceShare (/v5/device?client_id=%1s&token=).
 * Nothing in the app builds it; the code names only its type.
 */
public class DelDeviceSharerRequest extends BaseRequest {
    private DelDeviceSharerRequest() {
        super("DelDeviceSharer", 0);
    }
}
