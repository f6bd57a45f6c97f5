/*
 * Exposes the report entries of a device report-data response without converting them.
 */
package com.velravik.sdk.platform.result.iotdevice;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.iotdevice.GetDeviceReportDataResponse;

import java.util.ArrayList;
import java.util.List;

public class GetDeviceReportDataResult extends PlatformApiResult<GetDeviceReportDataResponse> {

    public GetDeviceReportDataResult(GetDeviceReportDataResponse response) {
        super(response);
    }

    public List<GetDeviceReportDataResponse.ReportData> getReportList() {
        if (response.getBody() == null || response.getBody().report_list == null) {
            // A missing body or list returns a new empty list on each call.
            return new ArrayList<>();
        }
        // This is the response's own list, so changes a caller makes to it also change the wrapped
        // response.
        return response.getBody().report_list;
    }
}
