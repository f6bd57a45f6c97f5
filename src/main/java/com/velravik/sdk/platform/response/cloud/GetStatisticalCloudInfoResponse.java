package com.velravik.sdk.platform.response.cloud;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.cloud.GetStatisticalCloudInfoRequest;

/**
 * Answer to {@link GetStatisticalCloudInfoRequest}, parsed by gson: code and msg of {@link BaseResponse},
 * the data in {@link Body}.
 */
public class GetStatisticalCloudInfoResponse extends BaseResponse {
    public Body body;

    public Body getBody() {
        return body;
    }

    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return GetStatisticalCloudInfoRequest.class;
    }

    public static class Body {
        public int total_count;
        public int used_count;
        public int expire_count;
    }
}
