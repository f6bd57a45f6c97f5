package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "SetProductConfig", sent by
 * DeviceInfoInterface.setProductConfig (/v5/device?client_id=%1s&token=).
 * Nothing in the app builds it; the code names only its type.
 */
public class SetProductConfigRequest extends BaseRequest {
    private SetProductConfigRequest() {
        super("SetProductConfig", 0);
    }
}
