package com.velravik.sdk.platform.request.message.v4;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "GetPushMsgList", sent by
 * MsgServiceInterfaceV4.getPushMsgList (/v5/msg?client_id=%1s&token=).
 * Gson writes the command and request id of {@link BaseRequest} and the fields of {@link Body} as the JSON body.
 */
public class GetPushMsgListRequest extends BaseRequest {
    private Body body;

    public GetPushMsgListRequest(int requestId, int msgType, String deviceId, int chanNo, long lastTime, long startTime, int pageSize) {
        super("GetPushMsgList", requestId);
        body = new Body();
        body.msg_type = msgType;
        body.device_id = deviceId;
        body.chan_no = chanNo;
        body.last_time = lastTime;
        body.start_time = startTime;
        body.page_size = pageSize;
    }

    public Body getBody() {
        return body;
    }

    public static class Body {
        public int msg_type;
        public String device_id;
        public int chan_no;
        public long last_time;
        public long start_time;
        public int page_size;
    }
}
