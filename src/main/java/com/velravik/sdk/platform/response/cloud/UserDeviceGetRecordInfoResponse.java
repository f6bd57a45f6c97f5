package com.velravik.sdk.platform.response.cloud;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.cloud.UserDeviceGetRecordInfoRequest;

import java.util.List;

/**
 * Answer to {@link UserDeviceGetRecordInfoRequest}, parsed by gson: code and msg of {@link BaseResponse},
 * the data in {@link Body}.
 */
public class UserDeviceGetRecordInfoResponse extends BaseResponse {
    public Body body;

    public Body getBody() {
        return body;
    }

    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return UserDeviceGetRecordInfoRequest.class;
    }

    public static class Body {
        public List<RecordInfo> record_infos;
    }

    public static class RecordInfo {
        public String record_id;
        public String url;
        public long start_time;
        public int length;
        public String key;
    }
}
