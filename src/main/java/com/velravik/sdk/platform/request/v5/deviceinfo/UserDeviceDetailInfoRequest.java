package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "UserDeviceDetailInfo", sent by
 * DeviceInfoInterface.getDeviceDetailInfo (/v5/device?client_id=%1s&token=).
 * Nothing in the app builds it; the code names only its type.
 */
public class UserDeviceDetailInfoRequest extends BaseRequest {
    private UserDeviceDetailInfoRequest() {
        super("UserDeviceDetailInfo", 0);
    }
}
