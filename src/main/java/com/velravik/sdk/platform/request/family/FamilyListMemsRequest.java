package com.velravik.sdk.platform.request.family;

import com.velravik.sdk.platform.base.V3BaseRequest;

/**
 * Request "FamilyListMems", sent by
 * FamilyServiceInterface.listFamilyMems (/apiv3/user).
 * Nothing in the app builds it; the code names only its type.
 */
public class FamilyListMemsRequest extends V3BaseRequest {
    private FamilyListMemsRequest() {
        super("FamilyListMems", 0);
    }
}
