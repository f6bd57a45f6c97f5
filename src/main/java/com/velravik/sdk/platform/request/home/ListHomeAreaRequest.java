package com.velravik.sdk.platform.request.home;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "ListHomeArea", sent by
 * HomeAreaServiceInterface.listHomeAreaV4 (/v4/user/home).
 * Nothing in the app builds it; the code names only its type.
 */
public class ListHomeAreaRequest extends BaseRequest {
    private ListHomeAreaRequest() {
        super("ListHomeArea", 0);
    }
}
