package com.velravik.sdk.platform.request.v5.thirdlogin;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "UnbindThirdAccount", sent by
 * ThirdAccInterface.unbindThirdAccount (/v5/oauth?client_id=%1s&token=).
 * Nothing in the app builds it; the code names only its type.
 */
public class UnbindThirdAccountRequest extends BaseRequest {
    private UnbindThirdAccountRequest() {
        super("UnbindThirdAccount", 0);
    }
}
