/*
 * Request for the RomCheck action; its body carries the one device id whose firmware is asked for.
 */
package com.velravik.sdk.romcheck;

import com.velravik.sdk.platform.base.BaseRequest;

public class RomCheckRequest extends BaseRequest {

    private Body body;

    public RomCheckRequest(int requestId, String deviceId) {
        // The request id goes to BaseRequest with the action name.
        super("RomCheck", requestId);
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
