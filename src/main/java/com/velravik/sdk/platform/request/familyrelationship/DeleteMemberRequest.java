package com.velravik.sdk.platform.request.familyrelationship;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "DeleteMember", sent by
 * FamilyRelationshipServiceInterface.deleteMember (/v4/user/home).
 * Nothing in the app builds it; the code names only its type.
 */
public class DeleteMemberRequest extends BaseRequest {
    private DeleteMemberRequest() {
        super("DeleteMember", 0);
    }
}
