/*
 * Reply matched to GetActivityServiceListRequest through getRelateRequestClass. Its body holds a
 * list of services, each with an id, a name and a description, all strings.
 */
package com.velravik.sdk.cloud.v5;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

public class GetActivityServiceListResponse extends BaseResponse {

    public Body body;

    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return GetActivityServiceListRequest.class;
    }

    public static class Body {
        public List<ActivityService> services;
    }

    public static class ActivityService {
        public String service_id;
        public String service_name;
        public String description;
    }
}
