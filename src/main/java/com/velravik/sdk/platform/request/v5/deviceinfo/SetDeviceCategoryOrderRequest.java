package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "SetDeviceCategoryOrder", sent by
 * DeviceInfoInterface.setDeviceCategoryOrder (/v5/device?client_id=%1s&token=).
 * Nothing in the app builds it; the code names only its type.
 */
public class SetDeviceCategoryOrderRequest extends BaseRequest {
    private SetDeviceCategoryOrderRequest() {
        super("SetDeviceCategoryOrder", 0);
    }
}
