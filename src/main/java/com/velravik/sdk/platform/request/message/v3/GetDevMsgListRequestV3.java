package com.velravik.sdk.platform.request.message.v3;

import com.velravik.sdk.platform.base.V3BaseRequest;

/**
 * Request "GetDevMsgList", sent by
 * MsgServiceInterfaceV3.getDevMsgList (/apiv3/user).
 * Gson writes the command and request id of {@link V3BaseRequest} and the fields of {@link Body} as the JSON body.
 */
public class GetDevMsgListRequestV3 extends V3BaseRequest {
    private Body body;

    public GetDevMsgListRequestV3(int requestId, String deviceId, int chanNo, long lastTime, int count) {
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
