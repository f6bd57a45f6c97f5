/*
 * Request for the IoTRomCheck action, built like RomCheckRequest but under its own action name,
 * with the device id in its body.
 */
package com.velravik.sdk.romupgrade.iot;

import com.velravik.sdk.platform.base.BaseRequest;

public class IoTRomCheckRequest extends BaseRequest {

    private Body body;

    public IoTRomCheckRequest(int requestId, String deviceId) {
        // The request id goes to BaseRequest with the action name.
        super("IoTRomCheck", requestId);
        body = new Body();
        body.device_id = deviceId;
    }

    public Body getBody() {
        return body;
    }

    public static class Body {
        public String device_id;
    }
}
