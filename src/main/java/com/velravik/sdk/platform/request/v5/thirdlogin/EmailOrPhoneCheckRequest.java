package com.velravik.sdk.platform.request.v5.thirdlogin;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "EmailOrPhoneCheck", sent by
 * ThirdAccInterface.checkEmailorPhone (/v5/oauth?client_id=%1s&token=).
 * Nothing in the app builds it; the code names only its type.
 */
public class EmailOrPhoneCheckRequest extends BaseRequest {
    private EmailOrPhoneCheckRequest() {
        super("EmailOrPhoneCheck", 0);
    }
}
