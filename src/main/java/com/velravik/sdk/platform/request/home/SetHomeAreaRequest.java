package com.velravik.sdk.platform.request.home;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "SetHomeArea", sent by
 * HomeAreaServiceInterface.setHomeAreaV4 (/v4/user/home).
 * Nothing in the app builds it; the code names only its type.
 */
public class SetHomeAreaRequest extends BaseRequest {
    private SetHomeAreaRequest() {
        super("SetHomeArea", 0);
    }
}
