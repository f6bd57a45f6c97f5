package com.velravik.sdk.platform.request.v5.userlogin;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "AppDidUpdate", sent by
 * AccountServiceInterface.updateAppDid (/v5/user?client_id=%1s&token=).
 * Nothing in the app builds it; the code names only its type.
 */
public class AppDidUpdateRequest extends BaseRequest {
    private AppDidUpdateRequest() {
        super("AppDidUpdate", 0);
    }
}
