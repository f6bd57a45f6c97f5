package com.velravik.sdk.platform.request.romupdate;

import com.velravik.sdk.platform.base.V3BaseRequest;

/**
 * Request "CheckDeviceRom", sent by
 * RomUpdateServiceV3Interface.checkDeviceRomVersion (/apiv3/user).
 * Nothing in the app builds it; the code names only its type.
 */
public class CheckDeviceRomRequest extends V3BaseRequest {
    private CheckDeviceRomRequest() {
        super("CheckDeviceRom", 0);
    }
}
