package com.velravik.sdk.platform.request.iotdevice;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "GetDataStatistics", sent by
 * IotDeviceServiceInterface.getDataStatistics (/v5/device?client_id=%1s&token=).
 * Gson writes the command and request id of {@link BaseRequest} and the fields of {@link Body} as the JSON body.
 */
public class GetDataStatisticsRequest extends BaseRequest {
    private Body body;

    public GetDataStatisticsRequest(int requestId, String deviceId, int dataType, long startTime, long endTime) {
        super("GetDataStatistics", requestId);
        body = new Body();
        body.device_id = deviceId;
        body.data_type = dataType;
        body.start_time = startTime;
        body.end_time = endTime;
    }

    public Body getBody() {
        return body;
    }

    /**
     * The call is refused before it is sent when device_id is missing.
     */
    @Override
    public boolean verifyParameters() {
        return body != null
                && notEmpty(body.device_id);
    }

    public static class Body {
        public String device_id;
        public int data_type;
        public long start_time;
        public long end_time;
    }
}
