package com.velravik.sdk.platform.request.device;

import com.velravik.sdk.platform.base.BaseRequest;

import java.util.List;

/**
 * Request "GetDeviceOnlineInfo", sent by
 * SuspendServiceInterface.getDeviceOnlineInfo (/v5/device?client_id=%1s&token=).
 * Gson writes the command and request id of {@link BaseRequest} and the fields of {@link Body} as the JSON body.
 */
public class GetDeviceOnlineInoRequest extends BaseRequest {
    private Body body;

    public GetDeviceOnlineInoRequest(int requestId, List<String> deviceIds) {
        super("GetDeviceOnlineInfo", requestId);
        body = new Body();
        body.device_ids = deviceIds;
    }

    public Body getBody() {
        return body;
    }

    /**
     * The call is refused before it is sent when device_ids is missing.
     */
    @Override
    public boolean verifyParameters() {
        return body != null
                && body.device_ids != null && !body.device_ids.isEmpty();
    }

    public static class Body {
        public List<String> device_ids;
    }
}
