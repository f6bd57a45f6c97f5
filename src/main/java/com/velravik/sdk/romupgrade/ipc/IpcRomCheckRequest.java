/*
 * Asks the platform for the firmware state of several video devices in one call. The constructor
 * names the call and puts the given id list into the body.
 */
package com.velravik.sdk.romupgrade.ipc;

import com.velravik.sdk.platform.base.BaseRequest;

import java.util.List;

public class IpcRomCheckRequest extends BaseRequest {

    private Body body;

    public IpcRomCheckRequest(int requestId, List<String> deviceIds) {
        super("IpcRomCheck", requestId);
        body = new Body();
        body.device_ids = deviceIds;
    }

    public Body getBody() {
        return body;
    }

    public static class Body {
        public java.util.List<String> device_ids;
    }
}
