package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "ListDevLocalUser", sent by
 * DeviceInfoInterface.listDevLocalUser (/v5/device?client_id=%1s&token=).
 * Nothing in the app builds it; the code names only its type.
 */
public class ListDevLocalUserRequest extends BaseRequest {
    private ListDevLocalUserRequest() {
        super("ListDevLocalUser", 0);
    }
}
