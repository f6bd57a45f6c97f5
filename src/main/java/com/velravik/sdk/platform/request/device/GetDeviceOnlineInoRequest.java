package com.velravik.sdk.platform.request.device;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "GetDeviceOnlineInfo", sent by
 * SuspendServiceInterface.getDeviceOnlineInfo (/v5/device?client_id=%1s&token=).
 * Nothing in the app builds it; the code names only its type.
 */
public class GetDeviceOnlineInoRequest extends BaseRequest {
    private GetDeviceOnlineInoRequest() {
        super("GetDeviceOnlineInfo", 0);
    }
}
