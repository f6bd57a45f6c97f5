package com.velravik.sdk.platform.request.deviceinfo.v3;

import com.velravik.sdk.platform.base.V3BaseRequest;

/**
 * Request "DeviceDetailInfo", sent by
 * DeviceInfoInterfaceV3.getDeviceDetailInfo (/apiv3/user).
 * Nothing in the app builds it; the code names only its type.
 */
public class DeviceDetailInfoRequestV3 extends V3BaseRequest {
    private DeviceDetailInfoRequestV3() {
        super("DeviceDetailInfo", 0);
    }
}
