/*
 * Wraps the response of a user edit request and adds no accessors to the base result.
 */
package com.velravik.sdk.platform.result.v5.userinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.userinfo.UserEditResponse;

public class UserEditResult extends PlatformApiResult<UserEditResponse> {

    public UserEditResult(UserEditResponse response) {
        super(response);
    }
}
