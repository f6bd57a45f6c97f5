/*
 * Declares one Retrofit call that POSTs a RomUpdateRequestV4 and returns an Observable of its
 * RomUpdateResponseV4.
 */
package com.velravik.sdk.platform.api;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.romupdate.RomUpdateRequestV4;
import com.velravik.sdk.platform.response.romupdate.RomUpdateResponseV4;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

@Host("cms.platform.example")
@ApiVersion(ApiVersion.Version.CMS_V5)
public interface RomUpdateServiceV4Interface {

  /**
   * Unlike the other CMS_V5 paths in this package, this path has no client_id or token query.
   */
  @POST("/v4/iot_user_device")
  Observable<RomUpdateResponseV4> romUpdateV4(@Body RomUpdateRequestV4 request);
}
