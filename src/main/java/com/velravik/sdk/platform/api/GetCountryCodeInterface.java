/*
 * Declares a single Retrofit call that POSTs a CountryCodeRequest to the v5 client endpoint and
 * returns an Observable of its CountryCodeResponse.
 */
package com.velravik.sdk.platform.api;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.countrycode.CountryCodeRequest;
import com.velravik.sdk.platform.response.countrycode.CountryCodeResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

@Host("cms.platform.example")
@ApiVersion(ApiVersion.Version.CMS_V5)
public interface GetCountryCodeInterface {

  /**
   * In this literal path, client_id is written as a %1s format specifier and token is fixed to a
   * literal value.
   */
  @POST("/v5/client?client_id=%1s&token=0.notoken")
  Observable<CountryCodeResponse> getCountryCode(@Body CountryCodeRequest request);
}
