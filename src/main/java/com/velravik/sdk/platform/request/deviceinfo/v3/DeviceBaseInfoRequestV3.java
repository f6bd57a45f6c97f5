package com.velravik.sdk.platform.request.deviceinfo.v3;

import com.velravik.sdk.platform.base.V3BaseRequest;

/**
 * Request "DeviceBaseInfo", sent by
 * DeviceInfoInterfaceV3.getDeviceBaseInfo (/apiv3/user).
 * Nothing in the app builds it; the code names only its type.
 */
public class DeviceBaseInfoRequestV3 extends V3BaseRequest {
    private DeviceBaseInfoRequestV3() {
        super("DeviceBaseInfo", 0);
    }
}
