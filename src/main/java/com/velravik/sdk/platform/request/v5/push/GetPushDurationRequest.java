package com.velravik.sdk.platform.request.v5.push;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "GetPushDuration", sent by
 * PushServiceInterface.getPushDuration (/v5/push?client_id=%1s&token=).
 * Gson writes the command and request id of {@link BaseRequest} as the JSON body.
 */
public class GetPushDurationRequest extends BaseRequest {
    public GetPushDurationRequest(int requestId) {
        super("GetPushDuration", requestId);
    }
}
