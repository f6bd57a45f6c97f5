package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "ModifyUserDevPwd", sent by
 * DeviceInfoInterface.modifyUserDev (/v5/device?client_id=%1s&token=).
 * Nothing in the app builds it; the code names only its type.
 */
public class ModifyUserDevPwdRequest extends BaseRequest {
    private ModifyUserDevPwdRequest() {
        super("ModifyUserDevPwd", 0);
    }
}
