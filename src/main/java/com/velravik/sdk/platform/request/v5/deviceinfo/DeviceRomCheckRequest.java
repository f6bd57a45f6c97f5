package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "DeviceRomCheck", sent by
 * DeviceInfoInterface.checkDeviceRom (/v5/device?client_id=%1s&token=).
 * Nothing in the app builds it; the code names only its type.
 */
public class DeviceRomCheckRequest extends BaseRequest {
    private DeviceRomCheckRequest() {
        super("DeviceRomCheck", 0);
    }
}
