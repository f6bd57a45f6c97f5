package com.velravik.sdk.platform.request.v5.message;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "GetSysMsgList", sent by
 * MessageInterface.getSysMsgListV5 (/v5/msg?client_id=%1s&token=).
 * Gson writes the command and request id of {@link BaseRequest} and the fields of {@link Body} as the JSON body.
 */
public class GetSysMsgListRequestV5 extends BaseRequest {
    private Body body;

    public GetSysMsgListRequestV5(int requestId, long endTime, int count) {
        super("GetSysMsgList", requestId);
        body = new Body();
        body.end_time = endTime;
        body.count = count;
    }

    public Body getBody() {
        return body;
    }

    public static class Body {
        public long end_time;
        public int count;
    }
}
