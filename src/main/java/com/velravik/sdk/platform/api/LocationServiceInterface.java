/*
 * Declares the Retrofit client for location lookups on the v3 user endpoint: the user's location,
 * the current country code and the list of supported countries. Each method POSTs its request
 * object and returns an Observable of the paired response.
 */
package com.velravik.sdk.platform.api;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.location.GetCurrentCountryCodeRequest;
import com.velravik.sdk.platform.request.location.GetLocationRequest;
import com.velravik.sdk.platform.request.location.GetSupportCountryRequest;
import com.velravik.sdk.platform.response.location.GetCurrentCountryCodeResponse;
import com.velravik.sdk.platform.response.location.GetLocationResponse;
import com.velravik.sdk.platform.response.location.GetSupportCountryResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

@ApiVersion(ApiVersion.Version.CMS_V3)
@Host("cms.platform.example")
public interface LocationServiceInterface {
  /**
   * The three calls share this path, so the request body alone decides which lookup the server
   * runs.
   */
  @POST("/apiv3/user")
  Observable<GetLocationResponse> getLocation(@Body GetLocationRequest request);

  @POST("/apiv3/user")
  Observable<GetCurrentCountryCodeResponse> getCurrentCountryCode(@Body GetCurrentCountryCodeRequest request);

  @POST("/apiv3/user")
  Observable<GetSupportCountryResponse> getSupportCountryCode(@Body GetSupportCountryRequest request);


}
