package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "GetDeviceReportData", sent by
 * DeviceInfoInterface.getDeviceReportData (/v5/device?client_id=%1s&token=).
 * Nothing in the app builds it; the code names only its type.
 */
public class GetDeviceReportDataRequest extends BaseRequest {
    private GetDeviceReportDataRequest() {
        super("GetDeviceReportData", 0);
    }
}
