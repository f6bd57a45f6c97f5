package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "SetSuspend", sent by
 * DeviceInfoInterface.setSuspend (/v5/device?client_id=%1s&token=).
 * Nothing in the app builds it; the code names only its type.
 */
public class SetSuspendRequest extends BaseRequest {
    private SetSuspendRequest() {
        super("SetSuspend", 0);
    }
}
