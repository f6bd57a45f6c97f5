package com.velravik.sdk.platform.request.iotdevice;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "IotRunCmd", sent by
 * IotDeviceServiceInterface.iotRunCmd (/v5/iot_user_device?client_id=%1s&token=).
 * Gson writes the command and request id of {@link BaseRequest} and the fields of {@link Body} as the JSON body.
 */
public class IotRunCmdRequest extends BaseRequest {
    private Body body;

    public IotRunCmdRequest(int requestId, String deviceId, String cmdName, String cmdArg) {
        super("IotRunCmd", requestId);
        body = new Body();
        body.device_id = deviceId;
        body.cmd_name = cmdName;
        body.cmd_arg = cmdArg;
    }

    public Body getBody() {
        return body;
    }

    /**
     * The call is refused before it is sent when device_id or cmd_name are missing.
     */
    @Override
    public boolean verifyParameters() {
        return body != null
                && notEmpty(body.device_id)
                && notEmpty(body.cmd_name);
    }

    public static class Body {
        public String device_id;
        public String cmd_name;
        public String cmd_arg;
    }
}
