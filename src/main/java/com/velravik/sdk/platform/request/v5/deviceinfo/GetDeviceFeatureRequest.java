package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "GetDeviceFeature", sent by
 * DeviceInfoInterface.getDeviceFeature (/v5/device?client_id=%1s&token=).
 * Nothing in the app builds it; the code names only its type.
 */
public class GetDeviceFeatureRequest extends BaseRequest {
    private GetDeviceFeatureRequest() {
        super("GetDeviceFeature", 0);
    }
}
