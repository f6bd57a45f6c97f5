package com.velravik.sdk.platform.response.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.v5.deviceinfo.GetUnHandledSharesRequest;

import java.util.List;

/**
 * Answer to {@link GetUnHandledSharesRequest}, parsed by gson: code and msg of {@link BaseResponse},
 * the data in {@link Body}.
 */
public class GetUnHandledSharesResponse extends BaseResponse {
    public Body body;

    public Body getBody() {
        return body;
    }

    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return GetUnHandledSharesRequest.class;
    }

    public static class Body {
        public List<ShareInfo> share_list;
    }

    public static class ShareInfo {
        public String share_id;
        public String device_id;
        public String like_name;
        public String owner_name;
        public long share_time;
    }
}
