package com.velravik.sdk.platform.request.deviceinfo.v3;

import com.velravik.sdk.platform.base.V3BaseRequest;

/**
 * Request "DeviceFeature", sent by
 * DeviceInfoInterfaceV3.getDeviceFeature (/apiv3/user).
 * Nothing in the app builds it; the code names only its type.
 */
public class DeviceFeatureRequestV3 extends V3BaseRequest {
    private DeviceFeatureRequestV3() {
        super("DeviceFeature", 0);
    }
}
