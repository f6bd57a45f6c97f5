/*
 * Wraps an IoTRomUpdateResponse; success() is true only when the response code is exactly 0.
 */
package com.velravik.sdk.romupgrade.iot;

import com.velravik.sdk.platform.base.PlatformApiResult;

public class IoTRomUpdateResult extends PlatformApiResult<IoTRomUpdateResponse> {

    public IoTRomUpdateResult(IoTRomUpdateResponse response) {
        super(response);
    }

    public boolean success() {
        return response.getCode() == 0;
    }
}
