/*
 * Exposes the user id, nickname, photo URL and signature read from the user info response. Each
 * getter checks the body on every call and returns null when it is missing, so callers must handle
 * null for any of the four.
 */
package com.velravik.sdk.platform.result.v5.userinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.userinfo.UserInfoResponse;

public class UserInfoResult extends PlatformApiResult<UserInfoResponse> {

    public UserInfoResult(UserInfoResponse response) {
        super(response);
    }

    public String getUserId() {
        return response.getBody() == null ? null : response.getBody().user_id;
    }

    public String getNickname() {
        return response.getBody() == null ? null : response.getBody().nickname;
    }

    public String getPhotoUrl() {
        return response.getBody() == null ? null : response.getBody().photo_url;
    }

    public String getSignature() {
        return response.getBody() == null ? null : response.getBody().signature;
    }
}
