package com.velravik.sdk.platform.request.message.v4;

import com.velravik.sdk.platform.base.BaseRequest;

import java.util.List;

/**
 * Request "SetPushMsgRead", sent by
 * MsgServiceInterfaceV4.setPushMsgRead (/v5/msg?client_id=%1s&token=).
 * Gson writes the command and request id of {@link BaseRequest} and the fields of {@link Body} as the JSON body.
 */
public class SetPushMsgReadRequestV4 extends BaseRequest {
    private Body body;

    public SetPushMsgReadRequestV4(int requestId, List<String> msgIds) {
        super("SetPushMsgRead", requestId);
        body = new Body();
        body.msg_ids = msgIds;
    }

    public Body getBody() {
        return body;
    }

    /**
     * The call is refused before it is sent when msg_ids is missing.
     */
    @Override
    public boolean verifyParameters() {
        return body != null
                && body.msg_ids != null && !body.msg_ids.isEmpty();
    }

    public static class Body {
        public List<String> msg_ids;
    }
}
