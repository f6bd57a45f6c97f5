package com.velravik.sdk.platform.response.iotdevice;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.iotdevice.GetDataStatisticsRequest;

import java.util.List;

/**
 * Answer to {@link GetDataStatisticsRequest}, parsed by gson: code and msg of {@link BaseResponse},
 * the data in {@link Body}.
 */
public class GetDataStatisticsResponse extends BaseResponse {
    public Body body;

    public Body getBody() {
        return body;
    }

    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return GetDataStatisticsRequest.class;
    }

    public static class Body {
        public String device_id;
        public List<DataItem> data_list;
    }

    public static class DataItem {
        public long time;
        public double value;
    }
}
