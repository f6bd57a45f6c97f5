package com.velravik.sdk.platform.request.v5.push;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "SetPushDuration", sent by
 * PushServiceInterface.setPushDuration (/v5/push?client_id=%1s&token=).
 * Nothing in the app builds it; the code names only its type.
 */
public class SetPushDurationRequest extends BaseRequest {
    private SetPushDurationRequest() {
        super("SetPushDuration", 0);
    }
}
