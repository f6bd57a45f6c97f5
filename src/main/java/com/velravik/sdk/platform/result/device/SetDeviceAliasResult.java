/*
 * Wraps the alias-edit response and reports whether the platform accepted the change.
 */
package com.velravik.sdk.platform.result.device;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.device.UserDeviceEditResponse;

public class SetDeviceAliasResult extends PlatformApiResult<UserDeviceEditResponse> {

    public SetDeviceAliasResult(UserDeviceEditResponse response) {
        super(response);
    }

    public boolean success() {
        // Only a code of 0 counts as success; any other code gives false.
        return response.getCode() == 0;
    }
}
