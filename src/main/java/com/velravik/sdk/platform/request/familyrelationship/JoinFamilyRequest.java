package com.velravik.sdk.platform.request.familyrelationship;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "JoinFamily", sent by
 * FamilyRelationshipServiceInterface.joinFamily (/v4/user/home).
 * Nothing in the app builds it; the code names only its type.
 */
public class JoinFamilyRequest extends BaseRequest {
    private JoinFamilyRequest() {
        super("JoinFamily", 0);
    }
}
