package com.velravik.sdk.platform.request.home;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "RemoveHomeArea", sent by
 * HomeAreaServiceInterface.removeHomeAreaV4 (/v4/user/home).
 * Nothing in the app builds it; the code names only its type.
 */
public class RemoveHomeAreaRequest extends BaseRequest {
    private RemoveHomeAreaRequest() {
        super("RemoveHomeArea", 0);
    }
}
