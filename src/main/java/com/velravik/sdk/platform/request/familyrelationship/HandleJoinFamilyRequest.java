package com.velravik.sdk.platform.request.familyrelationship;

import com.velravik.sdk.platform.base.BaseRequest;

/**
 * Request "HandleJoinFamily", sent by
 * FamilyRelationshipServiceInterface.handleJoinFamily (/v4/user/home).
 * Nothing in the app builds it; the code names only its type.
 */
public class HandleJoinFamilyRequest extends BaseRequest {
    private HandleJoinFamilyRequest() {
        super("HandleJoinFamily", 0);
    }
}
