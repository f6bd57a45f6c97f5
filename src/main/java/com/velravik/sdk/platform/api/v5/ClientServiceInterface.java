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

import g.c.a_2;
import g.c.n;

import rx.c_2;

/**
 * Every call here uses the same /v5/client path with the fixed token value 0.notoken; none uses
 * the empty-token template, and only the request type tells the calls apart.
 */
@ApiVersion(ApiVersion.Version.CMS_V5)
@Host("cms.service.example")
public interface ClientServiceInterface {

    /**
     * Changing the token value in one template moves that call out of the 0.notoken group shared
     * by all five.
     */
    @n(a = "/v5/client?client_id=%1s&token=0.notoken")
    c_2<AppUpdateCheckResponse> appUpdateCheck(@a_2 AppUpdateCheckRequest request);

    @n(a = "/v5/client?client_id=%1s&token=0.notoken")
    c_2<GetPosInfoResponse> getPosInfo(@a_2 GetPosInfoRequest request);

    @n(a = "/v5/client?client_id=%1s&token=0.notoken")
    c_2<GetAppManualUrlResponse> getAppManualUrl(@a_2 GetAppManualUrlRequest request);

    @n(a = "/v5/client?client_id=%1s&token=0.notoken")
    c_2<GetCurrentRegionCodeResponse> getCurrentRegionCode(@a_2 GetCurrentRegionCodeRequest request);

    @n(a = "/v5/client?client_id=%1s&token=0.notoken")
    c_2<GetRegionCodesResponse> getRegionCodes(@a_2 GetRegionCodesRequest request);
}
