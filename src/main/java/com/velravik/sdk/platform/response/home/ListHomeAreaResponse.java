package com.velravik.sdk.platform.response.home;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.home.ListHomeAreaRequest;

import java.util.List;

/**
 * Answer to {@link ListHomeAreaRequest}, parsed by gson: code and msg of {@link BaseResponse},
 * the data in {@link Body}.
 */
public class ListHomeAreaResponse extends BaseResponse {
    public Body body;

    public Body getBody() {
        return body;
    }

    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return ListHomeAreaRequest.class;
    }

    public static class Body {
        public List<Area> area_list;
    }

    public static class Area {
        public String area_id;
        public String area_name;
        public List<String> device_ids;
    }
}
