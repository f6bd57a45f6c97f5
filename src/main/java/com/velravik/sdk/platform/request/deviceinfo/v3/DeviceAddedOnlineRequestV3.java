package com.velravik.sdk.platform.request.deviceinfo.v3;

import com.velravik.sdk.platform.base.V3BaseRequest;

/**
 * Request "DeviceAddedOnline", sent by
 * DeviceInfoInterfaceV3.getDeviceAddedOnline (/apiv3/user).
 * Nothing in the app builds it; the code names only its type.
 */
public class DeviceAddedOnlineRequestV3 extends V3BaseRequest {
    private DeviceAddedOnlineRequestV3() {
        super("DeviceAddedOnline", 0);
    }
}
