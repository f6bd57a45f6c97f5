package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "CheckUserDevPwdNil", sent by
 * DeviceInfoInterface.checkDevInitPwd (/v5/device?client_id=%1s&token=).
 * Nothing in the app builds it; the code names only its type.
 */
public class CheckUserDevPwdNilRequest extends BaseRequest {
    private CheckUserDevPwdNilRequest() {
        super("CheckUserDevPwdNil", 0);
    }
}
