/*
 * Wraps the response of deleting a device share; it reads nothing from the body and adds no
 * accessors.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.deviceinfo.UserDeviceShareDelResponse;

public class UserDeviceShareDelResult extends PlatformApiResult<UserDeviceShareDelResponse> {

    public UserDeviceShareDelResult(UserDeviceShareDelResponse response) {
        super(response);
    }
}
