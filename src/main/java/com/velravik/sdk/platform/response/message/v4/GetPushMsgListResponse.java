/*
 * Holds the parsed push-message list: gson fills body with msg_list, where each PushMsgInfo is one
 * pushed message with device ids, type, text, attachment and recording details, and a read flag.
 * Unlike GetDevMsgListResponseV3.Body, this body carries no device id of its own.
 */
package com.velravik.sdk.platform.response.message.v4;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.message.v4.GetPushMsgListRequest;

import java.util.List;

/**
 * Answer to {@link GetPushMsgListRequest}, parsed by gson: code and msg of {@link BaseResponse},
 * the data in {@link Body}.
 */
public class GetPushMsgListResponse extends BaseResponse {
    public Body body;

    public Body getBody() {
        return body;
    }

    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return GetPushMsgListRequest.class;
    }

    public static class Body {
        public List<PushMsgInfo> msg_list;
    }

    public static class PushMsgInfo {
        public String push_id;
        public String device_id;
        public String alarm_device_id;
        public int msg_type;
        public int chan_no;
        public String title;
        public String msg_body;
        public long create_time;
        public String att_path;
        public String record_path;
        public long record_start_time;
        public int record_time_len;
        public int cloud_state;
        public int doorbell_action;
        public String reporter_like_name;
        public int alarm_level;
        /**
         * An int filled from a JSON number; when the key is absent it stays 0.
         */
        public int is_read;
    }
}
