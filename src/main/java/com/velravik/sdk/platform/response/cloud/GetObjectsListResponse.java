package com.velravik.sdk.platform.response.cloud;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.cloud.GetObjectsListRequest;

import java.util.List;

/**
 * Answer to {@link GetObjectsListRequest}, parsed by gson: code and msg of {@link BaseResponse},
 * the data in {@link Body}.
 */
public class GetObjectsListResponse extends BaseResponse {
    public Body body;

    public Body getBody() {
        return body;
    }

    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return GetObjectsListRequest.class;
    }

    public static class Body {
        public List<ObjectInfo> object_list;
    }

    public static class ObjectInfo {
        public String object_id;
        public String name;
        public long size;
        public long create_time;
    }
}
