package com.velravik.sdk.platform.response.v5.message;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.message.GetSysMsgAbstractRequestV5;

/**
 * Answer to {@link GetSysMsgAbstractRequestV5}, parsed by gson: code and msg of {@link BaseResponse},
 * the data in {@link Body}.
 */
public class GetSysMsgAbstractResponseV5 extends BaseResponse {
    public Body body;

    public Body getBody() {
        return body;
    }

    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return GetSysMsgAbstractRequestV5.class;
    }

    public static class Body {
        public int unread_count;
        public long last_msg_time;
        public String last_msg_title;
    }
}
