/*
 * Declares the Retrofit client for listing, removing, creating and setting home areas on the v4
 * home endpoint. Each method POSTs its request as the body and returns an Observable of its paired
 * response. The host and the CMS_V4 version come from the type annotations.
 */
package com.velravik.sdk.platform.api;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.home.CreateHomeAreaRequest;
import com.velravik.sdk.platform.request.home.ListHomeAreaRequest;
import com.velravik.sdk.platform.request.home.RemoveHomeAreaRequest;
import com.velravik.sdk.platform.request.home.SetHomeAreaRequest;
import com.velravik.sdk.platform.response.home.CreateHomeAreaResponse;
import com.velravik.sdk.platform.response.home.ListHomeAreaResponse;
import com.velravik.sdk.platform.response.home.RemoveHomeAreaResponse;
import com.velravik.sdk.platform.response.home.SetHomeAreaResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

@Host("cms.platform.example")
@ApiVersion(ApiVersion.Version.CMS_V4)
public interface HomeAreaServiceInterface {

  /**
   * The four methods share this path, so only the request body tells the operations apart.
   */
  @POST("/v4/user/home")
  Observable<ListHomeAreaResponse> listHomeAreaV4(@Body ListHomeAreaRequest request);

  @POST("/v4/user/home")
  Observable<RemoveHomeAreaResponse> removeHomeAreaV4(@Body RemoveHomeAreaRequest request);

  @POST("/v4/user/home")
  Observable<CreateHomeAreaResponse> createHomeAreaV4(@Body CreateHomeAreaRequest request);

  @POST("/v4/user/home")
  Observable<SetHomeAreaResponse> setHomeAreaV4(@Body SetHomeAreaRequest request);
}
