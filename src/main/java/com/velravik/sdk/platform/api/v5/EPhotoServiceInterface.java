/*
 * Declares a single Retrofit call that POSTs a GetPhonePutInfoRequest and returns an rx Observable
 * of GetPhonePutInfoResponse.
 */
package com.velravik.sdk.platform.api.v5;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.v5.ephone.GetPhonePutInfoRequest;
import com.velravik.sdk.platform.response.v5.ephone.GetPhonePutInfoResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

@ApiVersion(ApiVersion.Version.CMS_V5)
@Host("video-cms.platform.example")
public interface EPhotoServiceInterface {
    /**
     * Unlike the device interfaces, this path starts with /apiv5 instead of /v5, although it
     * carries the same host annotation, version annotation and %1s query.
     */
    @POST("/apiv5/dana_cloud_service?client_id=%1s&token=")
    Observable<GetPhonePutInfoResponse> getEPhotoPutInfo(@Body GetPhonePutInfoRequest request);
}
