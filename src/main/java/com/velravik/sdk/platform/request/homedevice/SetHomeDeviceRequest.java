package com.velravik.sdk.platform.request.homedevice;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "SetHomeDevice", sent by
 * HomeDeviceServiceInterface.setHomeDeviceV4 (/v4/user/home).
 * Nothing in the app builds it; the code names only its type.
 */
public class SetHomeDeviceRequest extends BaseRequest {
    private SetHomeDeviceRequest() {
        super("SetHomeDevice", 0);
    }
}
