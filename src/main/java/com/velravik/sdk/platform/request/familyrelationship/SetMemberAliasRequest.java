package com.velravik.sdk.platform.request.familyrelationship;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "SetMemberAlias", sent by
 * FamilyRelationshipServiceInterface.setMemberAlias (/v4/user/home).
 * Nothing in the app builds it; the code names only its type.
 */
public class SetMemberAliasRequest extends BaseRequest {
    private SetMemberAliasRequest() {
        super("SetMemberAlias", 0);
    }
}
