/*
 * The platform's answer to a firmware download order. Its body carries only a device id, and
 * getRelateRequestClass pairs it with IpcRomDownloadRequest.
 */
package com.velravik.sdk.romupgrade.ipc;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

public class IpcRomDownloadResponse extends BaseResponse {

    public Body body;

    public Body getBody() {
        return body;
    }

    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return IpcRomDownloadRequest.class;
    }

    public static class Body {
        public String device_id;
    }
}
