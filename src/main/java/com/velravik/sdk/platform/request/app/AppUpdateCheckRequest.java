package com.velravik.sdk.platform.request.app;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "AppUpdateCheck", sent by
 * AppServiceInterface.checkUpdate (/v5/client?client_id=%1s&token=).
 * Nothing in the app builds it; the code names only its type.
 */
public class AppUpdateCheckRequest extends BaseRequest {
    private AppUpdateCheckRequest() {
        super("AppUpdateCheck", 0);
    }
}
