package com.velravik.sdk.platform.request.v5.thirdlogin;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "GetDeviceLock", sent by
 * AccountServiceInterface.getDeviceLock (/v5/user?client_id=%1s&token=).
 * Nothing in the app builds it; the code names only its type.
 */
public class GetDeviceLockRequest extends BaseRequest {
    private GetDeviceLockRequest() {
        super("GetDeviceLock", 0);
    }
}
