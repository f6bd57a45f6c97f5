/*
 * The platform's answer to an IoT firmware update order. Its body carries only a device id, and
 * getRelateRequestClass pairs it with IoTRomUpdateRequest.
 */
package com.velravik.sdk.romupgrade.iot;

import com.velravik.sdk.platform.base.BaseRequest;
import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

public class IoTRomUpdateResponse extends BaseResponse {

    public Body body;

    public Body getBody() {
        return body;
    }

    @Override
    public Class<? extends BaseRequest> getRelateRequestClass() {
        return IoTRomUpdateRequest.class;
    }

    public static class Body {
        public String device_id;
    }
}
