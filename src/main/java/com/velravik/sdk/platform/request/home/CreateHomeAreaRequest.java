package com.velravik.sdk.platform.request.home;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "CreateHomeArea", sent by
 * HomeAreaServiceInterface.createHomeAreaV4 (/v4/user/home).
 * Nothing in the app builds it; the code names only its type.
 */
public class CreateHomeAreaRequest extends BaseRequest {
    private CreateHomeAreaRequest() {
        super("CreateHomeArea", 0);
    }
}
