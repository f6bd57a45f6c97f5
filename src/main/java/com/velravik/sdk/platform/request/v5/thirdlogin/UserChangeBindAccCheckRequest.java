package com.velravik.sdk.platform.request.v5.thirdlogin;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "UserChangeBindAccCheck", sent by
 * ThirdAccInterface.verifyChangeBindAccCheckCode (/v5/user?client_id=%1s&token=).
 * Nothing in the app builds it; the code names only its type.
 */
public class UserChangeBindAccCheckRequest extends BaseRequest {
    private UserChangeBindAccCheckRequest() {
        super("UserChangeBindAccCheck", 0);
    }
}
