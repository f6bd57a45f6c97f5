package com.velravik.sdk.platform.response.cloud;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.cloud.GetRecordPeriodRequest;

import java.util.List;

/**
 * Answer to {@link GetRecordPeriodRequest}, parsed by gson: code and msg of {@link BaseResponse},
 * the data in {@link Body}.
 */
public class GetRecordPeriodResponse extends BaseResponse {
    public Body body;

    public Body getBody() {
        return body;
    }

    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return GetRecordPeriodRequest.class;
    }

    public static class Body {
        public String device_id;
        public int chan_no;
        public List<RecordDay> record_days;
    }

    public static class RecordDay {
        public long day_time;
        public int has_record;
    }
}
