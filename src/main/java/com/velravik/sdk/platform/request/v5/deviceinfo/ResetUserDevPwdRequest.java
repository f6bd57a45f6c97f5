package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "ResetUserDevPwd", sent by
 * DeviceInfoInterface.resetUserDevPwd (/v5/device?client_id=%1s&token=).
 * Nothing in the app builds it; the code names only its type.
 */
public class ResetUserDevPwdRequest extends BaseRequest {
    private ResetUserDevPwdRequest() {
        super("ResetUserDevPwd", 0);
    }
}
