/*
 * Declares the Retrofit client for family membership actions: inviting, removing and renaming
 * members, answering invitations, leaving a home, and asking to join a home and answering such
 * requests. Each method POSTs its request object as the body to one shared path. Each returns an
 * RxJava Observable of the matching response type, and Retrofit makes the call when that
 * Observable is subscribed to. Host and API version come from the type annotations rather than
 * from each method.
 */
package com.velravik.sdk.platform.api;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.familyrelationship.DeleteMemberRequest;
import com.velravik.sdk.platform.request.familyrelationship.FamilyInviteRequest;
import com.velravik.sdk.platform.request.familyrelationship.HandleInvitationRequest;
import com.velravik.sdk.platform.request.familyrelationship.HandleJoinFamilyRequest;
import com.velravik.sdk.platform.request.familyrelationship.JoinFamilyRequest;
import com.velravik.sdk.platform.request.familyrelationship.QuitHomeRequest;
import com.velravik.sdk.platform.request.familyrelationship.SetMemberAliasRequest;
import com.velravik.sdk.platform.response.familyrelationship.DeleteMemberResponse;
import com.velravik.sdk.platform.response.familyrelationship.FamilyInviteResponse;
import com.velravik.sdk.platform.response.familyrelationship.HandleInvitationResponse;
import com.velravik.sdk.platform.response.familyrelationship.HandleJoinFamilyResponse;
import com.velravik.sdk.platform.response.familyrelationship.JoinFamilyResponse;
import com.velravik.sdk.platform.response.familyrelationship.QuitHomeResponse;
import com.velravik.sdk.platform.response.familyrelationship.SetMemberAliasResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

@Host("cms.platform.example")
@ApiVersion(ApiVersion.Version.CMS_V4)
public interface FamilyRelationshipServiceInterface {
  String path = "/v4/user/home";

  /**
   * All seven methods use the same path, so only the body they send tells the operations apart.
   */
  @POST("/v4/user/home")
  Observable<FamilyInviteResponse> familyInvite(@Body FamilyInviteRequest request);

  @POST("/v4/user/home")
  Observable<DeleteMemberResponse> deleteMember(@Body DeleteMemberRequest request);

  @POST("/v4/user/home")
  Observable<SetMemberAliasResponse> setMemberAlias(@Body SetMemberAliasRequest request);

  @POST("/v4/user/home")
  Observable<HandleInvitationResponse> handleInvitation(@Body HandleInvitationRequest request);

  @POST("/v4/user/home")
  Observable<QuitHomeResponse> quitHome(@Body QuitHomeRequest request);

  @POST("/v4/user/home")
  Observable<JoinFamilyResponse> joinFamily(@Body JoinFamilyRequest request);

  @POST("/v4/user/home")
  Observable<HandleJoinFamilyResponse> handleJoinFamily(@Body HandleJoinFamilyRequest request);
}
