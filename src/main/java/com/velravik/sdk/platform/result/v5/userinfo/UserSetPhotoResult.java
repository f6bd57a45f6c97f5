/*
 * Wraps the response of setting the user's photo; this class reads nothing from its body.
 */
package com.velravik.sdk.platform.result.v5.userinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.userinfo.UserSetPhotoResponse;

public class UserSetPhotoResult extends PlatformApiResult<UserSetPhotoResponse> {

    public UserSetPhotoResult(UserSetPhotoResponse response) {
        super(response);
    }
}
