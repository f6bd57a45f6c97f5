/*
 * Declares one Retrofit POST that sends a RomCheckRequest body and returns an RxJava Observable of
 * RomCheckResponse, tagged with CMS_V5 and a fixed host.
 */
package com.velravik.sdk.romcheck;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

@ApiVersion(ApiVersion.Version.CMS_V5)
@Host(value = "rom-server.example")
public interface RomCheckInterface {

    @POST("/v5/device?client_id=%1s&token=")
    Observable<RomCheckResponse> checkRom(@Body RomCheckRequest request);
}
