package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "GetDeviceWifiPass", sent by
 * DeviceInfoInterface.getDeviceWifiPass (/v5/device?client_id=%1s&token=).
 * Nothing in the app builds it; the code names only its type.
 */
public class GetDeviceWifiPassRequest extends BaseRequest {
    private GetDeviceWifiPassRequest() {
        super("GetDeviceWifiPass", 0);
    }
}
