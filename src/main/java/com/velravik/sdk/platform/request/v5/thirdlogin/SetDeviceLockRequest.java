package com.velravik.sdk.platform.request.v5.thirdlogin;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "SetDeviceLock", sent by
 * AccountServiceInterface.setDeviceLock (/v5/user?client_id=%1s&token=).
 * Nothing in the app builds it; the code names only its type.
 */
public class SetDeviceLockRequest extends BaseRequest {
    private SetDeviceLockRequest() {
        super("SetDeviceLock", 0);
    }
}
