package com.velravik.sdk.platform.request.v5.message;

import com.velravik.sdk.platform.base.BaseRequest;

import java.util.List;

/**
 * Request "DelDevMsg", sent by
 * MessageInterface.delDevMsg (/v5/msg?client_id=%1s&token=).
 * Gson writes the command and request id of {@link BaseRequest} and the fields of {@link Body} as the JSON body.
 */
public class DelDevMsgRequest extends BaseRequest {
    private Body body;

    public DelDevMsgRequest(int requestId, String deviceId, List<String> msgIds) {
        super("DelDevMsg", requestId);
        body = new Body();
        body.device_id = deviceId;
        body.msg_ids = msgIds;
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
        public List<String> msg_ids;
    }
}
