package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "SetSharedPermission", sent by
 * DeviceInfoInterface.setSharedPermission (/v5/device?client_id=%1s&token=).
 * Nothing in the app builds it; the code names only its type.
 */
public class SetSharedPermissionRequest extends BaseRequest {
    private SetSharedPermissionRequest() {
        super("SetSharedPermission", 0);
    }
}
