/*
 * Declares one Retrofit call that POSTs a CheckDeviceRomRequest to the v3 user endpoint and
 * returns an Observable of the CheckDeviceRomResponse. The host and the CMS_V3 version come from
 * the type annotations.
 */
package com.velravik.sdk.platform.api;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.romupdate.CheckDeviceRomRequest;
import com.velravik.sdk.platform.response.romupdate.CheckDeviceRomResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

@Host("cms.platform.example")
@ApiVersion(ApiVersion.Version.CMS_V3)
public interface RomUpdateServiceV3Interface {
  @POST("/apiv3/user")
  Observable<CheckDeviceRomResponse> checkDeviceRomVersion(@Body CheckDeviceRomRequest request);
}
