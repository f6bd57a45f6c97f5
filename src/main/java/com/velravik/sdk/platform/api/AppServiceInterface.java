/*
 * One Retrofit POST call sends an update-check request body to the v5 client path and emits the
 * parsed reply as an RxJava Observable.
 */
package com.velravik.sdk.platform.api;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.app.AppUpdateCheckRequest;
import com.velravik.sdk.platform.response.app.AppUpdateCheckResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

@ApiVersion(ApiVersion.Version.CMS_V5)
@Host("video-cms.example")
public interface AppServiceInterface {
    /**
     * The literal keeps a %1s placeholder in client_id and leaves token empty.
     */
    String path = "/v5/client?client_id=%1s&token=";

    @POST(path)
    Observable<AppUpdateCheckResponse> checkUpdate(@Body AppUpdateCheckRequest appUpdateCheckRequest);
}
