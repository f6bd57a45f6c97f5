package com.velravik.sdk.platform.request.message.v3;

import com.velravik.sdk.platform.base.V3BaseRequest;

import java.util.List;

/**
 * Request "GetDevMsgAbstract", sent by
 * MsgServiceInterfaceV3.getDevMsgAbstract (/apiv3/user).
 * Gson writes the command and request id of {@link V3BaseRequest} and the fields of {@link Body} as the JSON body.
 */
public class GetDevMsgAbstractRequestV3 extends V3BaseRequest {
    private Body body;

    public GetDevMsgAbstractRequestV3(int requestId, List<String> deviceIds) {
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
