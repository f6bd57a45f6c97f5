package com.velravik.sdk.platform.request.iotdevice;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "GetDataStatistics", sent by
 * IotDeviceServiceInterface.getDataStatistics (/v5/device?client_id=%1s&token=).
 * Nothing in the app builds it; the code names only its type.
 */
public class GetDataStatisticsRequest extends BaseRequest {
    private GetDataStatisticsRequest() {
        super("GetDataStatistics", 0);
    }
}
