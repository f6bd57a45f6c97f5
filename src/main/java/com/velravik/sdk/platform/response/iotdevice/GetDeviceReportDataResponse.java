package com.velravik.sdk.platform.response.iotdevice;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.iotdevice.GetDeviceReportDataRequest;

import java.util.List;

/**
 * Answer to {@link GetDeviceReportDataRequest}, parsed by gson: code and msg of {@link BaseResponse},
 * the data in {@link Body}.
 */
public class GetDeviceReportDataResponse extends BaseResponse {
    public Body body;

    public Body getBody() {
        return body;
    }

    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return GetDeviceReportDataRequest.class;
    }

    public static class Body {
        public String device_id;
        public List<ReportData> report_list;
    }

    public static class ReportData {
        public String cmd_name;
        public String cmd_arg;
        public long report_time;
    }
}
