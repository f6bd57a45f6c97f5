package com.velravik.sdk.platform.request.family;

import com.velravik.sdk.platform.base.V3BaseRequest;

/**
 * Request "FamilyModify", sent by
 * FamilyServiceInterface.modifyFamily (/apiv3/user).
 * Nothing in the app builds it; the code names only its type.
 */
public class FamilyModifyRequest extends V3BaseRequest {
    private FamilyModifyRequest() {
        super("FamilyModify", 0);
    }
}
