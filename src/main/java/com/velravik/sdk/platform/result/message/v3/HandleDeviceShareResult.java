/*
 * Wraps a plain BaseResponse for a device-share handling call and adds no accessors.
 */
package com.velravik.sdk.platform.result.message.v3;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.base.PlatformApiResult;

public class HandleDeviceShareResult extends PlatformApiResult<BaseResponse> {

    public HandleDeviceShareResult(BaseResponse response) {
        super(response);
    }
}
