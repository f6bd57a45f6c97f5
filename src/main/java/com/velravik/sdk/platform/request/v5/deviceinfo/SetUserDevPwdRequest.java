package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "SetUserDevPwd", sent by
 * DeviceInfoInterface.setUserDevPwd (/v5/device?client_id=%1s&token=).
 * Nothing in the app builds it; the code names only its type.
 */
public class SetUserDevPwdRequest extends BaseRequest {
    private SetUserDevPwdRequest() {
        super("SetUserDevPwd", 0);
    }
}
