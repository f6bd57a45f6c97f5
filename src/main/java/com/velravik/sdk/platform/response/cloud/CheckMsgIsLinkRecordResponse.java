package com.velravik.sdk.platform.response.cloud;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.cloud.CheckMsgIsLinkRecordRequest;

import java.util.List;

/**
 * Answer to {@link CheckMsgIsLinkRecordRequest}, parsed by gson: code and msg of {@link BaseResponse},
 * the data in {@link Body}.
 */
public class CheckMsgIsLinkRecordResponse extends BaseResponse {
    public Body body;

    public Body getBody() {
        return body;
    }

    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return CheckMsgIsLinkRecordRequest.class;
    }

    public static class Body {
        public List<LinkInfo> link_list;
    }

    public static class LinkInfo {
        public long msg_time;
        public int is_link;
    }
}
