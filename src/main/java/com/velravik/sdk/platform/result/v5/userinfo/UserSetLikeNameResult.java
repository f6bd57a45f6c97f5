/*
 * Wraps the response of the set like name request; it exposes nothing beyond the base result.
 */
package com.velravik.sdk.platform.result.v5.userinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.userinfo.UserSetLikeNameResponse;

public class UserSetLikeNameResult extends PlatformApiResult<UserSetLikeNameResponse> {

    public UserSetLikeNameResult(UserSetLikeNameResponse response) {
        super(response);
    }
}
