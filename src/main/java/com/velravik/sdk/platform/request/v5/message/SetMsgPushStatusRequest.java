package com.velravik.sdk.platform.request.v5.message;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "SetMsgPushStatus", sent by
 * MessageInterface.setMsgPushStatus (/v5/msg?client_id=%1s&token=).
 * Gson writes the command and request id of {@link BaseRequest} and the fields of {@link Body} as the JSON body.
 */
public class SetMsgPushStatusRequest extends BaseRequest {
    private Body body;

    public SetMsgPushStatusRequest(int requestId, int pushStatus) {
        super("SetMsgPushStatus", requestId);
        body = new Body();
        body.push_status = pushStatus;
    }

    public Body getBody() {
        return body;
    }

    public static class Body {
        public int push_status;
    }
}
