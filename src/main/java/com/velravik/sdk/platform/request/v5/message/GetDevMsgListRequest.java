package com.velravik.sdk.platform.request.v5.message;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "GetDevMsgList", sent by
 * MessageInterface.getDevMsgList (/v5/msg?client_id=%1s&token=).
 * Gson writes the command and request id of {@link BaseRequest} and the fields of {@link Body} as the JSON body.
 */
public class GetDevMsgListRequest extends BaseRequest {
    private Body body;

    public GetDevMsgListRequest(int requestId, String deviceId, int chanNo, long lastTime, int count) {
        super("GetDevMsgList", requestId);
        body = new Body();
        body.device_id = deviceId;
        body.chan_no = chanNo;
        body.last_time = lastTime;
        body.count = count;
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
        public int chan_no;
        public long last_time;
        public int count;
    }
}
