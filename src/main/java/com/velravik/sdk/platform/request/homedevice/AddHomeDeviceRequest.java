package com.velravik.sdk.platform.request.homedevice;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "AddHomeDevice", sent by
 * HomeDeviceServiceInterface.addHomeDeviceV4 (/v4/user/home).
 * Nothing in the app builds it; the code names only its type.
 */
public class AddHomeDeviceRequest extends BaseRequest {
    private AddHomeDeviceRequest() {
        super("AddHomeDevice", 0);
    }
}
