package com.velravik.sdk.platform.request.v5.thirdlogin;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "EmailOrPhoneVerify", sent by
 * ThirdAccInterface.verifyEmailorPhone (/v5/oauth?client_id=%1s&token=).
 * Nothing in the app builds it; the code names only its type.
 */
public class EmailOrPhoneVerifyRequest extends BaseRequest {
    private EmailOrPhoneVerifyRequest() {
        super("EmailOrPhoneVerify", 0);
    }
}
