package com.velravik.sdk.platform.request.v5.thirdlogin;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "BindEmailOrPhone", sent by
 * ThirdAccInterface.bindEmailorPhone (/v5/oauth?client_id=%1s&token=).
 * Nothing in the app builds it; the code names only its type.
 */
public class BindEmailOrPhoneRequest extends BaseRequest {
    private BindEmailOrPhoneRequest() {
        super("BindEmailOrPhone", 0);
    }
}
