package com.velravik.sdk.platform.request.family;

import com.velravik.sdk.platform.base.V3BaseRequest;

/**
 * Request "FamilyDelete", sent by
 * FamilyServiceInterface.deleteFamily (/apiv3/user).
 * Nothing in the app builds it; the code names only its type.
 */
public class FamilyDeleteRequest extends V3BaseRequest {
    private FamilyDeleteRequest() {
        super("FamilyDelete", 0);
    }
}
