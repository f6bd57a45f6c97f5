package com.velravik.sdk.platform.request.homedevice;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "SetHomeDevice", sent by
 * HomeDeviceServiceInterface.setHomeDeviceV4 (/v4/user/home).
 * Gson writes the command and request id of {@link BaseRequest} and the fields of {@link Body} as the JSON body.
 */
public class SetHomeDeviceRequest extends BaseRequest {
    private Body body;

    public SetHomeDeviceRequest(int requestId, String homeId, String areaId, String deviceId) {
        super("SetHomeDevice", requestId);
        body = new Body();
        body.home_id = homeId;
        body.area_id = areaId;
        body.device_id = deviceId;
    }

    public Body getBody() {
        return body;
    }

    /**
     * The call is refused before it is sent when home_id or device_id are missing.
     */
    @Override
    public boolean verifyParameters() {
        return body != null
                && notEmpty(body.home_id)
                && notEmpty(body.device_id);
    }

    public static class Body {
        public String home_id;
        public String area_id;
        public String device_id;
    }
}
