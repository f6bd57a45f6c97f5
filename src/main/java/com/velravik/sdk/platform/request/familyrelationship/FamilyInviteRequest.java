package com.velravik.sdk.platform.request.familyrelationship;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "FamilyInvite", sent by
 * FamilyRelationshipServiceInterface.familyInvite (/v4/user/home).
 * Nothing in the app builds it; the code names only its type.
 */
public class FamilyInviteRequest extends BaseRequest {
    private FamilyInviteRequest() {
        super("FamilyInvite", 0);
    }
}
