/*
 * Builds the order to upgrade an IoT device's firmware. The constructor names the platform call
 * and copies into the body the device id and, for each of the two firmware types, an upgrade flag
 * and a target version.
 */
package com.velravik.sdk.romupgrade.iot;

import com.velravik.sdk.platform.base.BaseRequest;

public class IoTRomUpdateRequest extends BaseRequest {

    private Body body;

    public IoTRomUpdateRequest(int requestId, String deviceId, boolean upgrade0, String version0, boolean upgrade1, String version1) {
        super("IoTRomUpdate", requestId);
        body = new Body();
        body.device_id = deviceId;
        body.upgrade_fw0 = upgrade0;
        body.fw0_version = version0;
        body.upgrade_fw1 = upgrade1;
        body.fw1_version = version1;
    }

    public Body getBody() {
        return body;
    }

    public static class Body {
        public String device_id;
        public boolean upgrade_fw0;
        public String fw0_version;
        public boolean upgrade_fw1;
        public String fw1_version;
    }
}
