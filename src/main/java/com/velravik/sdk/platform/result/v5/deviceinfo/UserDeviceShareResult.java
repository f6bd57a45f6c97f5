/*
 * Wraps the response of a device share request and adds no accessors to the base result.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.deviceinfo.UserDeviceShareResponse;

public class UserDeviceShareResult extends PlatformApiResult<UserDeviceShareResponse> {

    public UserDeviceShareResult(UserDeviceShareResponse response) {
        super(response);
    }
}
