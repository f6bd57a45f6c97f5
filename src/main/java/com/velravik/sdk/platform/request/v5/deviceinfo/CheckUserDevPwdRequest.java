package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "CheckUserDevPwd", sent by
 * DeviceInfoInterface.checkDevPwd (/v5/device?client_id=%1s&token=).
 * Nothing in the app builds it; the code names only its type.
 */
public class CheckUserDevPwdRequest extends BaseRequest {
    private CheckUserDevPwdRequest() {
        super("CheckUserDevPwd", 0);
    }
}
