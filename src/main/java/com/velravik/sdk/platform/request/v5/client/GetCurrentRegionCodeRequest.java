package com.velravik.sdk.platform.request.v5.client;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "GetCurrentRegionCode", sent by
 * ClientServiceInterface.getCurrentRegionCode (/v5/client?client_id=%1s&token=0.notoken).
 * Gson writes the command and request id of {@link BaseRequest} as the JSON body.
 */
public class GetCurrentRegionCodeRequest extends BaseRequest {
    public GetCurrentRegionCodeRequest(int requestId) {
        super("GetCurrentRegionCode", requestId);
    }
}
