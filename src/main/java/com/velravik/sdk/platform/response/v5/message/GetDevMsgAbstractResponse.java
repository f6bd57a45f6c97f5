package com.velravik.sdk.platform.response.v5.message;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.message.GetDevMsgAbstractRequest;

import java.util.List;

/**
 * Answer to {@link GetDevMsgAbstractRequest}, parsed by gson: code and msg of {@link BaseResponse},
 * the data in {@link Body}.
 */
public class GetDevMsgAbstractResponse extends BaseResponse {
    public Body body;

    public Body getBody() {
        return body;
    }

    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return GetDevMsgAbstractRequest.class;
    }

    public static class Body {
        public List<MsgAbstract> abstract_list;
    }

    public static class MsgAbstract {
        public String device_id;
        public int unread_count;
        public long last_msg_time;
        public int last_msg_type;
    }
}
