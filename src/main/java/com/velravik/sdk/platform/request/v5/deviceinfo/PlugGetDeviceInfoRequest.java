package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "PlugGetDeviceInfo", sent by
 * DeviceServiceInterface.getPlugDeviceInfo (/v5/device?client_id=%1s&token=).
 * Nothing in the app builds it; the code names only its type.
 */
public class PlugGetDeviceInfoRequest extends BaseRequest {
    private PlugGetDeviceInfoRequest() {
        super("PlugGetDeviceInfo", 0);
    }
}
