/*
 * Declares a Retrofit service for client-level CMS v5 calls: app update check, position info, app
 * manual URL, current region code and the region code list. Each method POSTs its request as the
 * body to the single /v5/client path and returns an RxJava 1 Observable, so the body class selects
 * the operation.
 */
package com.velravik.sdk.platform.api.v5;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.v5.client.AppUpdateCheckRequest;
import com.velravik.sdk.platform.request.v5.client.GetAppManualUrlRequest;
import com.velravik.sdk.platform.request.v5.client.GetCurrentRegionCodeRequest;
import com.velravik.sdk.platform.request.v5.client.GetPosInfoRequest;
import com.velravik.sdk.platform.request.v5.client.GetRegionCodesRequest;
import com.velravik.sdk.platform.response.v5.client.AppUpdateCheckResponse;
import com.velravik.sdk.platform.response.v5.client.GetAppManualUrlResponse;
import com.velravik.sdk.platform.response.v5.client.GetCurrentRegionCodeResponse;
import com.velravik.sdk.platform.response.v5.client.GetPosInfoResponse;
import com.velravik.sdk.platform.response.v5.client.GetRegionCodesResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

@ApiVersion(ApiVersion.Version.CMS_V5)
@Host("cms.service.example")
public interface ClientServiceInterface {

    /**
     * Every call in this interface carries the fixed token literal 0.notoken; none uses the empty
     * token form found in the account and airlink services.
     */
    @POST("/v5/client?client_id=%1s&token=0.notoken")
    Observable<AppUpdateCheckResponse> appUpdateCheck(@Body AppUpdateCheckRequest request);

    @POST("/v5/client?client_id=%1s&token=0.notoken")
    Observable<GetPosInfoResponse> getPosInfo(@Body GetPosInfoRequest request);

    @POST("/v5/client?client_id=%1s&token=0.notoken")
    Observable<GetAppManualUrlResponse> getAppManualUrl(@Body GetAppManualUrlRequest request);

    @POST("/v5/client?client_id=%1s&token=0.notoken")
    Observable<GetCurrentRegionCodeResponse> getCurrentRegionCode(@Body GetCurrentRegionCodeRequest request);

    /**
     * getRegionCodes and getCurrentRegionCode are separate requests; this interface imposes no
     * order between them, so either can be made on its own.
     */
    @POST("/v5/client?client_id=%1s&token=0.notoken")
    Observable<GetRegionCodesResponse> getRegionCodes(@Body GetRegionCodesRequest request);
}
