/*
 * An order for a video device to install firmware. The constructor names the platform call and
 * stores the device id and a channel number in the body.
 */
package com.velravik.sdk.romupgrade.ipc;

import com.velravik.sdk.platform.base.BaseRequest;

public class IpcRomUpdateRequest extends BaseRequest {

    private Body body;

    public IpcRomUpdateRequest(int requestId, String deviceId, int chanNo) {
        super("IpcRomUpdate", requestId);
        body = new Body();
        body.device_id = deviceId;
        body.chan_no = chanNo;
    }

    public Body getBody() {
        return body;
    }

    public static class Body {
        public String device_id;
        public int chan_no;
    }
}
