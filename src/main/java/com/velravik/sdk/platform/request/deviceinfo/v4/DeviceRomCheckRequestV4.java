package com.velravik.sdk.platform.request.deviceinfo.v4;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "DeviceRomCheck", sent by
 * DeviceInfoInterface.checkDeviceRom (/v5/device?client_id=%1s&token=).
 * Nothing in the app builds it; the code names only its type.
 */
public class DeviceRomCheckRequestV4 extends BaseRequest {
    private DeviceRomCheckRequestV4() {
        super("DeviceRomCheck", 0);
    }
}
