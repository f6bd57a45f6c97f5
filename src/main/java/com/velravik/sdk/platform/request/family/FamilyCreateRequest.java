package com.velravik.sdk.platform.request.family;

import com.velravik.sdk.platform.base.V3BaseRequest;

/**
 * Request "FamilyCreate", sent by
 * FamilyServiceInterface.createFamily (/apiv3/user).
 * Nothing in the app builds it; the code names only its type.
 */
public class FamilyCreateRequest extends V3BaseRequest {
    private FamilyCreateRequest() {
        super("FamilyCreate", 0);
    }
}
