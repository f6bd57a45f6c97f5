package com.velravik.sdk.platform.request.deviceinfo.v4;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "DeviceDetailInfo", sent by
 * DeviceInfoInterface.getDeviceDetailInfo (/v5/device?client_id=%1s&token=).
 * Nothing in the app builds it; the code names only its type.
 */
public class DeviceDetailInfoRequestV4 extends BaseRequest {
    private DeviceDetailInfoRequestV4() {
        super("DeviceDetailInfo", 0);
    }
}
