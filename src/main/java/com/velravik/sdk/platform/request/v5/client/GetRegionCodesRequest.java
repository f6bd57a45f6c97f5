package com.velravik.sdk.platform.request.v5.client;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "GetRegionCodes", sent by
 * ClientServiceInterface.getRegionCodes (/v5/client?client_id=%1s&token=0.notoken).
 * Nothing in the app builds it; the code names only its type.
 */
public class GetRegionCodesRequest extends BaseRequest {
    private GetRegionCodesRequest() {
        super("GetRegionCodes", 0);
    }
}
