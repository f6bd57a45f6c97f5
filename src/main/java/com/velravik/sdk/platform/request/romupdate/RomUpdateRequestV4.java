package com.velravik.sdk.platform.request.romupdate;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "RomUpdate", sent by
 * RomUpdateServiceV4Interface.romUpdateV4 (/v4/iot_user_device).
 * Nothing in the app builds it; the code names only its type.
 */
public class RomUpdateRequestV4 extends BaseRequest {
    private RomUpdateRequestV4() {
        super("RomUpdate", 0);
    }
}
