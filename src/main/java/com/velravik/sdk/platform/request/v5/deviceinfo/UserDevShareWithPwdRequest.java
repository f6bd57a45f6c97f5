package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "UserDevShareWithPwd", sent by
 * DeviceInfoInterface.userDevShareWithPwd (/v5/device?client_id=%1s&token=).
 * Nothing in the app builds it; the code names only its type.
 */
public class UserDevShareWithPwdRequest extends BaseRequest {
    private UserDevShareWithPwdRequest() {
        super("UserDevShareWithPwd", 0);
    }
}
