package com.velravik.sdk.platform.request.v5.message;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "SetSysMsgRead", sent by
 * MessageInterface.setSysMsgReadV5 (/v5/msg?client_id=%1s&token=).
 * Gson writes the command and request id of {@link BaseRequest} and the fields of {@link Body} as the JSON body.
 */
public class SetSysMsgReadRequestV5 extends BaseRequest {
    private Body body;

    public SetSysMsgReadRequestV5(int requestId, String msgId) {
        super("SetSysMsgRead", requestId);
        body = new Body();
        body.msg_id = msgId;
    }

    public Body getBody() {
        return body;
    }

    /**
     * The call is refused before it is sent when msg_id is missing.
     */
    @Override
    public boolean verifyParameters() {
        return body != null
                && notEmpty(body.msg_id);
    }

    public static class Body {
        public String msg_id;
    }
}
