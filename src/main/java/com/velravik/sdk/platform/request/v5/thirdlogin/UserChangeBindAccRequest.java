package com.velravik.sdk.platform.request.v5.thirdlogin;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "UserChangeBindAcc", sent by
 * ThirdAccInterface.getChangeBindAccCheckCode (/v5/user?client_id=%1s&token=).
 * Nothing in the app builds it; the code names only its type.
 */
public class UserChangeBindAccRequest extends BaseRequest {
    private UserChangeBindAccRequest() {
        super("UserChangeBindAcc", 0);
    }
}
