/*
 * Receives the system message list as gson parses it into Body.msg_list, with one SysMsg per
 * entry. SysMsg keeps the sharing, service and trail fields side by side, and any field the reply
 * omits keeps its Java default of null or 0.
 */
package com.velravik.sdk.platform.response.v5.message;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.message.GetSysMsgListRequestV5;

import java.util.List;

/**
 * Answer to {@link GetSysMsgListRequestV5}, parsed by gson: code and msg of {@link BaseResponse},
 * the data in {@link Body}.
 */
public class GetSysMsgListResponseV5 extends BaseResponse {
    public Body body;

    public Body getBody() {
        return body;
    }

    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return GetSysMsgListRequestV5.class;
    }

    public static class Body {
        public List<SysMsg> msg_list;
    }

    /**
     * money is read as a String, not a number, so a caller that needs arithmetic must parse it
     * first.
     */
    public static class SysMsg {
        public String msg_id;
        public int msg_type;
        public long create_time;
        public int is_read;
        public String device_id;
        public String device_name;
        public String sender_name;
        public String receiver_name;
        public int share_type;
        public int status;
        public String service_name;
        public String money;
        public int pay_day;
        public int trail_time_size;
        public int trail_time_unit;
    }
}
