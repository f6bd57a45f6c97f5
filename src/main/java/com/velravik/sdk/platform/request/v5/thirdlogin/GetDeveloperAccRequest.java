package com.velravik.sdk.platform.request.v5.thirdlogin;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "GetDeveloperAcc", sent by
 * ThirdAccInterface.getDevloperAcc (/v5/oauth?client_id=%1s&token=0.notoken).
 * Nothing in the app builds it; the code names only its type.
 */
public class GetDeveloperAccRequest extends BaseRequest {
    private GetDeveloperAccRequest() {
        super("GetDeveloperAcc", 0);
    }
}
