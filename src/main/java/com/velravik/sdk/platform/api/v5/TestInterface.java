/*
 * Declares one Retrofit POST sending an account complaint to the v5 client path, with the reply as
 * an RxJava Observable.
 */
package com.velravik.sdk.platform.api.v5;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.v5.thirdlogin.AccountComplaintRequest;
import com.velravik.sdk.platform.response.v5.thirdlogin.AccountComplaintResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Path and body match ThirdAccInterface.accComplaint, including the fixed 0.notoken token rather
 * than the empty token most methods carry.
 */
@ApiVersion(ApiVersion.Version.CMS_V5)
@Host("video-cms.example")
public interface TestInterface {
    /**
     * 第三方账号投诉
     */
    @POST("/v5/client?client_id=%1s&token=0.notoken")
    Observable<AccountComplaintResponse> accComplaint(@Body AccountComplaintRequest accountComplaintRequest);
}
