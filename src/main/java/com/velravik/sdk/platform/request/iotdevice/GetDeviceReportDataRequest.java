package com.velravik.sdk.platform.request.iotdevice;

import com.velravik.sdk.platform.base.BaseRequest;

import java.util.List;

/**
 * Request "GetDeviceReportData", sent by
 * IotDeviceServiceInterface.getDeviceReportData (/v5/device?client_id=%1s&token=).
 * Gson writes the command and request id of {@link BaseRequest} and the fields of {@link Body} as the JSON body.
 */
public class GetDeviceReportDataRequest extends BaseRequest {
    private Body body;

    public GetDeviceReportDataRequest(int requestId, String deviceId, List<String> cmds) {
        super("GetDeviceReportData", requestId);
        body = new Body();
        body.device_id = deviceId;
        body.cmds = cmds;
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
        public List<String> cmds;
    }
}
