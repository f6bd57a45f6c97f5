package com.velravik.sdk.platform.request.push;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "ReportPushReceived", sent by
 * PushServiceInterface.reportPushReceived (/v5/push?client_id=%1s&token=).
 * Gson writes the command and request id of {@link BaseRequest} and the fields of {@link Body} as the JSON body.
 */
public class ReportPushReceivedRequest extends BaseRequest {
    private Body body;

    public ReportPushReceivedRequest(int requestId, String pushId, long receiveTime) {
        super("ReportPushReceived", requestId);
        body = new Body();
        body.push_id = pushId;
        body.receive_time = receiveTime;
    }

    public Body getBody() {
        return body;
    }

    /**
     * The call is refused before it is sent when push_id is missing.
     */
    @Override
    public boolean verifyParameters() {
        return body != null
                && notEmpty(body.push_id);
    }

    public static class Body {
        public String push_id;
        public long receive_time;
    }
}
