/*
 * Declares the Retrofit client for creating, searching, listing the members of, modifying and
 * deleting a family on the v3 user endpoint. Each method sends its request object as a POST body
 * and returns an Observable of the paired response. The host and the CMS_V3 version come from the
 * type annotations.
 */
package com.velravik.sdk.platform.api;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.family.FamilyCreateRequest;
import com.velravik.sdk.platform.request.family.FamilyDeleteRequest;
import com.velravik.sdk.platform.request.family.FamilyListMemsRequest;
import com.velravik.sdk.platform.request.family.FamilyModifyRequest;
import com.velravik.sdk.platform.request.family.FamilySearchRequest;
import com.velravik.sdk.platform.response.family.FamilyCreateResponse;
import com.velravik.sdk.platform.response.family.FamilyDeleteResponse;
import com.velravik.sdk.platform.response.family.FamilyListMemsResponse;
import com.velravik.sdk.platform.response.family.FamilyModifyResponse;
import com.velravik.sdk.platform.response.family.FamilySearchResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

@Host("cms.platform.example")
@ApiVersion(ApiVersion.Version.CMS_V3)
public interface FamilyServiceInterface {

  /**
   * Every method here posts to the same path, so the operation is carried entirely by the request
   * body type and its contents.
   */
  @POST("/apiv3/user")
  Observable<FamilyCreateResponse> createFamily(@Body FamilyCreateRequest request);

  @POST("/apiv3/user")
  Observable<FamilySearchResponse> searchFamily(@Body FamilySearchRequest request);

  @POST("/apiv3/user")
  Observable<FamilyListMemsResponse> listFamilyMems(@Body FamilyListMemsRequest request);

  @POST("/apiv3/user")
  Observable<FamilyModifyResponse> modifyFamily(@Body FamilyModifyRequest request);

  @POST("/apiv3/user")
  Observable<FamilyDeleteResponse> deleteFamily(@Body FamilyDeleteRequest request);

}
