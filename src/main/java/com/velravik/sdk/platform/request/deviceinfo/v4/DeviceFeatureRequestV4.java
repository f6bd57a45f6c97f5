package com.velravik.sdk.platform.request.deviceinfo.v4;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "DeviceFeature", sent by
 * DeviceInfoInterface.getDeviceFeature (/v5/device?client_id=%1s&token=).
 * Nothing in the app builds it; the code names only its type.
 */
public class DeviceFeatureRequestV4 extends BaseRequest {
    private DeviceFeatureRequestV4() {
        super("DeviceFeature", 0);
    }
}
