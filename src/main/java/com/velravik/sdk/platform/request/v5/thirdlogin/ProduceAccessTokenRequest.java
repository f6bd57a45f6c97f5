package com.velravik.sdk.platform.request.v5.thirdlogin;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "ProduceAccessToken", sent by
 * ThirdAccInterface.produceAccestoken (/v5/oauth?client_id=%1s&token=0.notoken).
 * Nothing in the app builds it; the code names only its type.
 */
public class ProduceAccessTokenRequest extends BaseRequest {
    private ProduceAccessTokenRequest() {
        super("ProduceAccessToken", 0);
    }
}
