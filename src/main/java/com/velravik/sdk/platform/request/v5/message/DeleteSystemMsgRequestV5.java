package com.velravik.sdk.platform.request.v5.message;

import com.velravik.sdk.platform.base.BaseRequest;

import java.util.List;

/**
 * Request "DeleteSysMsg", sent by
 * MessageInterface.deleteSysMsgV5 (/v5/msg?client_id=%1s&token=).
 * Gson writes the command and request id of {@link BaseRequest} and the fields of {@link Body} as the JSON body.
 */
public class DeleteSystemMsgRequestV5 extends BaseRequest {
    private Body body;

    public DeleteSystemMsgRequestV5(int requestId, List<String> msgIds) {
        super("DeleteSysMsg", requestId);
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
