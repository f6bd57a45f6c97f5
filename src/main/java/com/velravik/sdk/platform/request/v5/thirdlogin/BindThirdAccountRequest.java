package com.velravik.sdk.platform.request.v5.thirdlogin;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "BindThirdAccount", sent by
 * ThirdAccInterface.bindThirdAccount (/v5/oauth?client_id=%1s&token=).
 * Nothing in the app builds it; the code names only its type.
 */
public class BindThirdAccountRequest extends BaseRequest {
    private BindThirdAccountRequest() {
        super("BindThirdAccount", 0);
    }
}
