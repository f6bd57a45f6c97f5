/*
 * Declares a Retrofit service for two CMS v5 airlink calls, each POSTing a request body and
 * returning an RxJava 1 Observable. Unlike the account and client services, the two methods use
 * distinct paths, Serial and GetDevices, so the path picks the operation. Both leave the token
 * value empty.
 */
package com.velravik.sdk.platform.api.v5;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.v5.airlink.GetSerialWifiInfoRequest;
import com.velravik.sdk.platform.request.v5.airlink.GetWifiDevicesRequest;
import com.velravik.sdk.platform.response.v5.airlink.GetSerialWifiInfoResponse;
import com.velravik.sdk.platform.response.v5.airlink.GetWifiDevicesResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

@ApiVersion(ApiVersion.Version.CMS_V5)
@Host("cms.service.example")
public interface AirlinkServiceInterface {
    @POST("/v5/airlink/Serial?client_id=%1s&token=")
    Observable<GetSerialWifiInfoResponse> getSerialWifiInfo(@Body GetSerialWifiInfoRequest request);

    @POST("/v5/airlink/GetDevices?client_id=%1s&token=")
    Observable<GetWifiDevicesResponse> getWifiDevices(@Body GetWifiDevicesRequest request);
}
