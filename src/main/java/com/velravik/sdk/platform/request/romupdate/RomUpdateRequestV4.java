package com.velravik.sdk.platform.request.romupdate;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "RomUpdate", sent by
 * RomUpdateServiceV4Interface.romUpdateV4 (/v4/iot_user_device).
 * Gson writes the command and request id of {@link BaseRequest} and the fields of {@link Body} as the JSON body.
 */
public class RomUpdateRequestV4 extends BaseRequest {
    private Body body;

    public RomUpdateRequestV4(int requestId, String deviceId, String romVersion, int updateType) {
        super("RomUpdate", requestId);
        body = new Body();
        body.device_id = deviceId;
        body.rom_version = romVersion;
        body.update_type = updateType;
    }

    public Body getBody() {
        return body;
    }

    /**
     * The call is refused before it is sent when device_id is missing.
     */
    @Override
    public boolean verifyParameters() {
        return body != null
                && notEmpty(body.device_id);
    }

    public static class Body {
        public String device_id;
        public String rom_version;
        public int update_type;
    }
}
