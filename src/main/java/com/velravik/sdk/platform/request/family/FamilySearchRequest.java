package com.velravik.sdk.platform.request.family;

import com.velravik.sdk.platform.base.V3BaseRequest;

/**
 * Request "FamilySearch", sent by
 * FamilyServiceInterface.searchFamily (/apiv3/user).
 * Nothing in the app builds it; the code names only its type.
 */
public class FamilySearchRequest extends V3BaseRequest {
    private FamilySearchRequest() {
        super("FamilySearch", 0);
    }
}
