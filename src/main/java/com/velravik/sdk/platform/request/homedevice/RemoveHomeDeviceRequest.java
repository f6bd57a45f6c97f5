package com.velravik.sdk.platform.request.homedevice;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "RemoveHomeDevice", sent by
 * HomeDeviceServiceInterface.removeHomeDeviceV4 (/v4/user/home).
 * Nothing in the app builds it; the code names only its type.
 */
public class RemoveHomeDeviceRequest extends BaseRequest {
    private RemoveHomeDeviceRequest() {
        super("RemoveHomeDevice", 0);
    }
}
