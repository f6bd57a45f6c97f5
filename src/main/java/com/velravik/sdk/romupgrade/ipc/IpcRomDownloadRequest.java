/*
 * An order for a video device to fetch one firmware version. The constructor names the platform
 * call and stores the device id and the wanted version in the body.
 */
package com.velravik.sdk.romupgrade.ipc;

import com.velravik.sdk.platform.base.BaseRequest;

public class IpcRomDownloadRequest extends BaseRequest {

    private Body body;

    public IpcRomDownloadRequest(int requestId, String deviceId, String romVersion) {
        super("IpcRomDownload", requestId);
        body = new Body();
        body.device_id = deviceId;
        body.rom_version = romVersion;
    }

    public Body getBody() {
        return body;
    }

    public static class Body {
        public String device_id;
        public String rom_version;
    }
}
