package com.velravik.sdk.platform.request.v5.client;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "AppUpdateCheck", sent by
 * ClientServiceInterface.appUpdateCheck (/v5/client?client_id=%1s&token=0.notoken).
 * Nothing in the app builds it; the code names only its type.
 */
public class AppUpdateCheckRequest extends BaseRequest {
    private AppUpdateCheckRequest() {
        super("AppUpdateCheck", 0);
    }
}
