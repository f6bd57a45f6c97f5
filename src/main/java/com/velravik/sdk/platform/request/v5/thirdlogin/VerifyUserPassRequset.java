package com.velravik.sdk.platform.request.v5.thirdlogin;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "VerifyUserPass", sent by
 * ThirdAccInterface.verifyUserPass (/v5/user?client_id=%1s&token=).
 * Nothing in the app builds it; the code names only its type.
 */
public class VerifyUserPassRequset extends BaseRequest {
    private VerifyUserPassRequset() {
        super("VerifyUserPass", 0);
    }
}
