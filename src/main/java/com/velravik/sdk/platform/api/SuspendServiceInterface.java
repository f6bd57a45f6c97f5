/*
 * Declares a Retrofit service with two POST calls that send a request body to the same device path
 * on the CMS v5 host and return RxJava 1 Observables. One call reads device online information and
 * the other sets suspension.
 */
package com.velravik.sdk.platform.api;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.device.GetDeviceOnlineInoRequest;
import com.velravik.sdk.platform.request.device.SetSuspendRequest;
import com.velravik.sdk.platform.response.device.GetDeviceOnlineInfoResponse;
import com.velravik.sdk.platform.response.device.SetSuspendResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

@ApiVersion(ApiVersion.Version.CMS_V5)
@Host("cms.service.example")
public interface SuspendServiceInterface {
    /**
     * Both methods share one path and an empty token value, so only the body type tells the two
     * calls apart.
     */
    @POST("/v5/device?client_id=%1s&token=")
    Observable<GetDeviceOnlineInfoResponse> getDeviceOnlineInfo(@Body GetDeviceOnlineInoRequest request);
@POST("/v5/device?client_id=%1s&token=")
Observable<SetSuspendResponse> setSuspend(@Body SetSuspendRequest request);


}
