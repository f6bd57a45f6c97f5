package com.velravik.sdk.platform.request.v5.message;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "SetDevMsgReadTime", sent by
 * MessageInterface.setDevMsgReadTime (/v5/msg?client_id=%1s&token=).
 * Gson writes the command and request id of {@link BaseRequest} and the fields of {@link Body} as the JSON body.
 */
public class SetDevMsgReadTimeRequest extends BaseRequest {
    private Body body;

    public SetDevMsgReadTimeRequest(int requestId, String deviceId, long readTime) {
        super("SetDevMsgReadTime", requestId);
        body = new Body();
        body.device_id = deviceId;
        body.read_time = readTime;
    }

    public Body getBody() {
        return body;
    }

    /**
     * The call is refused before it is sent when device_id is missing.
     */
    @Override
    public boolean verifyParameters() {
        return body != null
                && notEmpty(body.device_id);
    }

    public static class Body {
        public String device_id;
        public long read_time;
    }
}
