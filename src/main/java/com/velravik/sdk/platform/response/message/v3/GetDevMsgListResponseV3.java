/*
 * Holds the parsed message list for one device: gson fills body with the device_id and a msg_list
 * of DevMsg entries, each with type, title, text, time, attachment path and channel.
 */
package com.velravik.sdk.platform.response.message.v3;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.message.v3.GetDevMsgListRequestV3;

import java.util.List;

/**
 * Answer to {@link GetDevMsgListRequestV3}, parsed by gson: code and msg of {@link BaseResponse},
 * the data in {@link Body}.
 */
public class GetDevMsgListResponseV3 extends BaseResponse {
    public Body body;

    public Body getBody() {
        return body;
    }

    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return GetDevMsgListRequestV3.class;
    }

    public static class Body {
        public String device_id;
        public List<DevMsg> msg_list;
    }

    /**
     * Absent keys leave the String fields null and the numeric ones 0, so a missing create_time
     * reads as 0.
     */
    public static class DevMsg {
        public String msg_id;
        public int msg_type;
        public String msg_title;
        public String msg_body;
        public long create_time;
        public String att_path;
        public int chan_no;
    }
}
