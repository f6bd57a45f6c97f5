package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "SetLocation", sent by
 * DeviceInfoInterface.setLocation (/v5/device?client_id=%1s&token=).
 * Nothing in the app builds it; the code names only its type.
 */
public class SetLocationRequest extends BaseRequest {
    private SetLocationRequest() {
        super("SetLocation", 0);
    }
}
