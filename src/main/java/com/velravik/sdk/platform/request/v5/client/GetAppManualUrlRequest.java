package com.velravik.sdk.platform.request.v5.client;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "GetAppManualUrl", sent by
 * ClientServiceInterface.getAppManualUrl (/v5/client?client_id=%1s&token=0.notoken).
 * Nothing in the app builds it; the code names only its type.
 */
public class GetAppManualUrlRequest extends BaseRequest {
    private GetAppManualUrlRequest() {
        super("GetAppManualUrl", 0);
    }
}
