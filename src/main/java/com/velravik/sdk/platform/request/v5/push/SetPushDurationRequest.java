package com.velravik.sdk.platform.request.v5.push;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "SetPushDuration", sent by
 * PushServiceInterface.setPushDuration (/v5/push?client_id=%1s&token=).
 * Gson writes the command and request id of {@link BaseRequest} and the fields of {@link Body} as the JSON body.
 */
public class SetPushDurationRequest extends BaseRequest {
    private Body body;

    public SetPushDurationRequest(int requestId, String startTime, String endTime) {
        super("SetPushDuration", requestId);
        body = new Body();
        body.start_time = startTime;
        body.end_time = endTime;
    }

    public Body getBody() {
        return body;
    }

    public static class Body {
        public String start_time;
        public String end_time;
    }
}
