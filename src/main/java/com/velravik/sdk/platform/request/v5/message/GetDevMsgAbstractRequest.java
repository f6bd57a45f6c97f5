package com.velravik.sdk.platform.request.v5.message;

import com.velravik.sdk.platform.base.BaseRequest;

import java.util.List;

/**
 * Request "GetDevMsgAbstract", sent by
 * MessageInterface.getDevMsgAbstract (/v5/msg?client_id=%1s&token=).
 * Gson writes the command and request id of {@link BaseRequest} and the fields of {@link Body} as the JSON body.
 */
public class GetDevMsgAbstractRequest extends BaseRequest {
    private Body body;

    public GetDevMsgAbstractRequest(int requestId, List<String> deviceIds) {
        super("GetDevMsgAbstract", requestId);
        body = new Body();
        body.device_ids = deviceIds;
    }

    public Body getBody() {
        return body;
    }

    public static class Body {
        public List<String> device_ids;
    }
}
