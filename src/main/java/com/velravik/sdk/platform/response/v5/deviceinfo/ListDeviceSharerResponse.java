package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.deviceinfo.ListDeviceSharerRequest;

import java.util.List;

/**
 * Answer to {@link ListDeviceSharerRequest}, parsed by gson: code and msg of {@link BaseResponse},
 * the data in {@link Body}.
 */
public class ListDeviceSharerResponse extends BaseResponse {
    public Body body;

    public Body getBody() {
        return body;
    }

    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return ListDeviceSharerRequest.class;
    }

    public static class Body {
        public List<Sharer> sharer_list;
    }

    public static class Sharer {
        public String user_id;
        public String account;
        public String like_name;
        public long share_time;
    }
}
